/*
 * Lets any thread request refreshUi by forwarding the call to the UI thread through
 * RefreshUiRunnable.
 */
package com.quanorel.ingage.core.activity.task;

class PostUiRunnable implements Runnable {

	final BaseActivity activity;

	PostUiRunnable(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new RefreshUiRunnable(PostUiRunnable.this));
	}
}
