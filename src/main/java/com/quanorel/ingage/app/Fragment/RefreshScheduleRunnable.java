/*
 * Runs on the UI thread from DelayedRefreshTask and reloads today's schedules through the
 * fragment.
 */
package com.quanorel.ingage.app.Fragment;

class RefreshScheduleRunnable implements Runnable {
	final DelayedRefreshTask parentTask;

	RefreshScheduleRunnable(DelayedRefreshTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void run() {
		parentTask.homeFragment.loadData();

	}

}
