/*
 * Last UI-thread step of a startAsync load, run with the loadFresh result. It closes the progress
 * dialog, hides loading, hands the result to the callback and reports an IpcResultTask's retry
 * count. runner.runner.runner walks FollowUpRunner to PostResultRunnable to AsyncRunner.
 */
package com.quanorel.ingage.core.activity.task;

import com.quanorel.ingage.core.util.DebugLog;

class FinishResultRunnable<T> implements Runnable {
	final FollowUpRunner<T> runner;
	final T result;

	FinishResultRunnable(FollowUpRunner<T> r, T o) {
		runner = r;
		result = o;
	}

	/**
	 * 结束加载数据
	 */
	@Override
	public void run() {
		// 显示了进度时关闭对话框
		if (runner.runner.runner.showProgress
				&& runner.runner.runner.activity.progressDialog != null
				&& runner.runner.runner.activity.progressDialog.isShowing()) {
			// dismiss can throw IllegalArgumentException when the dialog's window is no longer
			// attached. Ignoring it lets the remaining steps still run.
			try {
				runner.runner.runner.activity.progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
		// 提示数据加载结束
		runner.runner.runner.activity.hideLoading();
		if (runner.runner.runner.resultHandler != null && result != null) {
			// Fresh results go through onError, which ResultHandler routes to dispatchResult.
			runner.runner.runner.resultHandler.onError(result);
		} else {
			DebugLog.logWarn("WARN",
					"async task callback or result is null, so do nothing to main activity");
		}
		if (runner.runner.runner.callable instanceof IpcResultTask) {
			IpcResultTask task = (IpcResultTask) runner.runner.runner.callable;
			// fetchFresh restores retryCount in its finally block, so this is the caller's value
			// rather than the temporary 1.
			runner.runner.runner.activity.onLoadFinished(task.getRequest().retryCount);
		}
	}
}
