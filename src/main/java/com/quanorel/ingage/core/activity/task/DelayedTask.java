/*
 * Timer task that calls the activity's onDelayedTask on the Timer's own thread, not the UI thread.
 */
package com.quanorel.ingage.core.activity.task;

import java.util.TimerTask;

class DelayedTask extends TimerTask {
	final BaseActivity activity;

	DelayedTask(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		activity.onDelayedTask(activity);
	}
}
