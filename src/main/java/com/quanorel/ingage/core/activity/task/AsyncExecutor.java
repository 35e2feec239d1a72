/*
 * Entry points for starting an async load with a message resource. In AsyncBaseActivity the
 * shorter form passes null as exceptionHandler.
 */
package com.quanorel.ingage.core.activity.task;

/**
 * 异步请求需要的接口
 */
public interface AsyncExecutor {
	public <T> void startAsync(int msgId, ResultTask<T> callable,
			ResultCallback<T> resultHandler);

	public <T> void startAsync(int msgId, ResultTask<T> callable,
			ResultCallback<T> resultHandler,
			ResultCallback<Exception> exceptionHandler);
}
