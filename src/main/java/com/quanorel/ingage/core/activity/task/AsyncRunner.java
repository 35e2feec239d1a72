/*
 * Background body of a startAsync thread. It posts ShowProgressRunnable to the UI thread and calls
 * loadCached on this thread. It then posts the result to PostResultRunnable, which starts the
 * fresh-data phase.
 */
package com.quanorel.ingage.core.activity.task;

import com.quanorel.ingage.core.util.DebugLog;

class AsyncRunner<T> implements Runnable {
	final AsyncBaseActivity activity;
	final boolean showProgress;
	final int titleId;
	final int msgId;
	final ResultTask<T> callable;
	final ResultCallback<T> resultHandler;

	AsyncRunner(AsyncBaseActivity owner, boolean s, int title, int msg,
			ResultTask<T> c, ResultCallback<T> h) {
		activity = owner;
		showProgress = s;
		titleId = title;
		msgId = msg;
		callable = c;
		resultHandler = h;
	}

	@Override
	public void run() {
		// 显示进度
		activity.runOnUiThread(new ShowProgressRunnable<T>(AsyncRunner.this));

		// 后台读取缓存数据
		T result = null;
		try {
			if (callable != null) {
				result = callable.loadCached();
			} else {
				DebugLog.logWarn("WARN",
						"async task callable is null");
			}
		} catch (TaskException e) {
			DebugLog.logError("ERROR", e.getMessage());
		}
		// The result is posted even when it is null (no callable, or a TaskException), so the
		// fresh load still starts.
		activity.runOnUiThread(new PostResultRunnable<T>(AsyncRunner.this,
				result));

	}
}
