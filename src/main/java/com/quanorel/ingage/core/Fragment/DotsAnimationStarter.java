/*
 * On each tick while activity.dotsRunning is true, posts one text update to the UI thread and
 * schedules activity.dotsRunnable again after 400 ms. Clearing the flag stops the loop at the next
 * tick.
 */
package com.quanorel.ingage.core.Fragment;

import android.widget.TextView;

class DotsAnimationStarter implements Runnable {
	final BaseFragmentActivity activity;
	final TextView textView;

	DotsAnimationStarter(BaseFragmentActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void run() {
		if (activity.dotsRunning) {

			activity.runOnUiThread(new DotsTextUpdater(this));

			activity.handler.postDelayed(activity.dotsRunnable, 400);
		}
	}
}
