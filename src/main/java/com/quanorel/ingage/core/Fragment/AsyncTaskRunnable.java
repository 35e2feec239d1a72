package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.core.activity.task.ResultCallback;
import com.quanorel.ingage.core.activity.task.ResultTask;
import com.quanorel.ingage.core.activity.task.TaskException;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * Holds the activity directly, so unlike the fragment version it has no detached state to check
 * between steps.
 */
class AsyncTaskRunnable implements Runnable {
	final BaseFragmentActivity activity;
	final boolean showDialog;
	final int titleResId;
	final int messageResId;
	final ResultTask callable;
	final ResultCallback callback;

	AsyncTaskRunnable(BaseFragmentActivity activity, boolean showDialog,
			int titleResId, int messageResId, ResultTask callable,
			ResultCallback callback) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.titleResId = titleResId;
		this.messageResId = messageResId;
		this.callable = callable;
		this.callback = callback;
	}

	@Override
	public void run() {

		// step 1: start progress dialog and begin loading from cache in
		// background thread on main thread
		activity.runOnUiThread(new ShowProgressRunnable(this));
		// Stays null when there is no callable or loadCached throws a TaskException.
		Object result = null;
		try {
			if (callable != null) {
				result = callable.loadCached();
			} else {
				DebugLog.logWarn("WARN", "async task callable is null");
			}
		} catch (TaskException ex) {

			DebugLog.logError("ERROR", ex.getMessage());
		}

		// step 2: post the cache results to main activity on main thread
		activity.runOnUiThread(new PostResultRunnable(this, result));
	}
}
