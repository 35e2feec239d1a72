/*
 * Step 2 of the activity chain, run on the UI thread. It calls onTaskFinished, hands a non-null
 * cached result to onResult, then starts a thread for BackgroundTaskRunnable and records it in the
 * activity's threads list.
 */
package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.core.util.DebugLog;

// step 2
class PostResultRunnable implements Runnable {
	final AsyncTaskRunnable task;
	final Object result;

	PostResultRunnable(AsyncTaskRunnable task, Object result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {

		task.activity.onTaskFinished();
		if (task.callback != null && result != null) {
			task.callback.onResult(result);
		} else {
			DebugLog
					.logWarn("WARN",
							"async task callback or result is null, so do nothing to main activity");
		}

		// step 3: begin loading fresh results in background thread
		Thread backgroundThread = new Thread(new BackgroundTaskRunnable(this));
		backgroundThread.start();
		task.activity.threads.add(backgroundThread);
	}
}
