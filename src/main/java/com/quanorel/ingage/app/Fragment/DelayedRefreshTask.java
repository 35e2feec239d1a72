/*
 * Runnable posted 3000 ms after the quick-set screen returns OK; it reloads today's schedules on
 * the UI thread via RefreshScheduleRunnable.
 */
package com.quanorel.ingage.app.Fragment;

import android.support.v4.app.FragmentActivity;

class DelayedRefreshTask implements Runnable {
	final HomeFragment homeFragment;

	DelayedRefreshTask(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void run() {
		FragmentActivity activity = homeFragment.getActivity();
		// The fragment may have detached during the delay, and then the refresh is skipped.
		if (activity != null) {
			activity.runOnUiThread(new RefreshScheduleRunnable(this));
		}

	}

}
