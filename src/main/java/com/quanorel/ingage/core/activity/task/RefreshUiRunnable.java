/*
 * UI-thread half of PostUiRunnable, which calls the activity's refreshUi.
 */
package com.quanorel.ingage.core.activity.task;

class RefreshUiRunnable implements Runnable {
	final PostUiRunnable runner;

	RefreshUiRunnable(PostUiRunnable r) {
		runner = r;
	}

	@Override
	public void run() {
		runner.activity.refreshUi();
	}
}
