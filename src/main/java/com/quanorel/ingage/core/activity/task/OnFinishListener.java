/*
 * Turns ResultCallback calls into one onFinish call. onResult is reported as a cache result and
 * onError as a network result, each flagged by isUsable. onCancel reports nothing.
 */
package com.quanorel.ingage.core.activity.task;

import android.content.Context;

import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 一次操作结束的回调。作为startAsync的回调时，缓存结果与最新结果都交给onFinish，
 * requestFlag表示结果可用（不是网络错误或空结果），resultFrom为RESULT_FROM_CACHE或RESULT_FROM_NETWORK
 */
public abstract class OnFinishListener implements ResultCallback {
	public static final String RESULT_FROM_CACHE = "cache";
	public static final String RESULT_FROM_NETWORK = "network";

	private final Context context;

	/**
	 * Without a context, getContext returns null.
	 */
	public OnFinishListener() {
		this(null);
	}

	public OnFinishListener(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onResult(Object obj) {
		onFinish(isUsable(obj), obj, RESULT_FROM_CACHE);
	}

	@Override
	public void onError(Object obj) {
		onFinish(isUsable(obj), obj, RESULT_FROM_NETWORK);
	}

	@Override
	public void onCancel() {
	}

	/** 网络错误（1）和无数据（2）之外的结果都可用 */
	static boolean isUsable(Object obj) {
		if (obj instanceof JsonElement) {
			int type = ((JsonElement) obj).errorType;
			return type != 1 && type != 2;
		}
		// Other objects count as usable whenever they are not null; a JsonElement is judged only
		// by its errorType, so errorType 0 is usable.
		return obj != null;
	}

	public abstract void onFinish(boolean requestFlag, Object result, String resultFrom);
}
