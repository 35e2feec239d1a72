/*
 * Adapts ResultCallback so that subclasses implement only onTaskCompleted: onError forwards its
 * value there, while onResult and onCancel do nothing, and getContext returns the constructor's
 * context.
 */
package com.quanorel.ingage.core.activity.task;

import android.content.Context;

/**
 * 只关心最新结果的回调：缓存结果忽略，最新结果交给onTaskCompleted
 */
public abstract class AsyncCallback<T> implements ResultCallback<T> {
	private final Context context;

	protected AsyncCallback(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onResult(T obj) {
	}

	@Override
	public void onError(T obj) {
		onTaskCompleted(obj);
	}

	@Override
	public void onCancel() {
	}

	public abstract void onTaskCompleted(T result);
}
