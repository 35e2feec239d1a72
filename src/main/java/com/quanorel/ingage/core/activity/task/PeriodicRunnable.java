/*
 * One animation tick. While loadingAnimating is true, it posts the dot update to the UI thread and
 * schedules loadingTimer again 200 ms later.
 */
package com.quanorel.ingage.core.activity.task;

// 定时执行Runnable
class PeriodicRunnable implements Runnable {
	final BaseActivity activity;

	PeriodicRunnable(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		if (activity.loadingAnimating) {
			activity.runOnUiThread(activity.loadingDotsRunnable);
			activity.loadingHandler.postDelayed(activity.loadingTimer, 200);
		}
	}
}
