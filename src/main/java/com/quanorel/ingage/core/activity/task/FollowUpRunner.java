/*
 * Second background thread of a startAsync load, started by PostResultRunnable. It posts
 * ContinueRunnable, calls loadFresh on this thread, and posts the outcome to FinishResultRunnable.
 */
package com.quanorel.ingage.core.activity.task;

import com.quanorel.ingage.core.util.DebugLog;

class FollowUpRunner<T> implements Runnable {
	final PostResultRunnable<T> runner;

	FollowUpRunner(PostResultRunnable<T> r) {
		runner = r;
	}

	@Override
	public void run() {
		runner.runner.activity.runOnUiThread(new ContinueRunnable<T>(
				FollowUpRunner.this));

		T result = null;
		try {
			if (runner.runner.callable != null) {
				result = runner.runner.callable.loadFresh();
			} else {
				DebugLog.logWarn("WARN",
						"async task callable is null");
			}
		} catch (TaskException e) {
			DebugLog.logError("ERROR", e.getMessage());
		}
		// A null result is still posted, so the dialog is dismissed and loading is hidden.
		runner.runner.activity.runOnUiThread(new FinishResultRunnable<T>(
				FollowUpRunner.this, result));
	}
}
