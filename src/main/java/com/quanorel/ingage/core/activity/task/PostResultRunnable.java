/*
 * UI-thread step after the cache load. It hides loading, passes a non-null cached result to
 * onResult, then starts the fresh-data thread.
 */
package com.quanorel.ingage.core.activity.task;

import com.quanorel.ingage.core.util.DebugLog;

class PostResultRunnable<T> implements Runnable {
	final AsyncRunner<T> runner;
	final T result;

	PostResultRunnable(AsyncRunner<T> r, T o) {
		runner = r;
		result = o;
	}

	//在cache获得的结果在这里处理
	@Override
	public void run() {
		runner.activity.hideLoading();
		if (runner.resultHandler != null && result != null) {
			runner.resultHandler.onResult(result);
		} else {
			DebugLog.logWarn("WARN",
					"async task callback or result is null, so do nothing to main activity");
		}

		// 后台加载最新数据
		Thread t = new Thread(new FollowUpRunner<T>(PostResultRunnable.this));
		t.start();
		// Tracked in the activity's threads so onDestroy interrupts this thread too.
		runner.activity.threads.add(t);
	}
}
