/*
 * Runs on the UI thread as the fresh-data phase begins and shows the loading indicator again.
 */
package com.quanorel.ingage.core.activity.task;

class ContinueRunnable<T> implements Runnable {
	final FollowUpRunner<T> runner;

	ContinueRunnable(FollowUpRunner<T> r) {
		runner = r;
	}

	@Override
	public void run() {
		runner.runner.runner.activity.showLoading();
	}
}
