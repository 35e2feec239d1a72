/*
 * Turns startAsync callbacks into onSuccess or error handling for JsonElement results. A cached
 * result from onResult gets errorType 5, goes to onSuccess and is kept in lastResult. A fresh
 * result from onError is handled as an error only when its errorType is 1 or 2 and lastResult is
 * missing or also an error.
 */
package com.quanorel.ingage.core.activity.task;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

/**
 * 回调处理类 如果成功的情况下就调用onSuccess(..)方法，否则handleError(...)方法
 */
public abstract class ResultHandler implements ResultCallback {

	private final Context context;
	private JsonElement lastResult;
	private JsonElement lastDispatched;

	@Override
	public void onResult(Object obj) {
		deliverResult((JsonElement) obj);

	}

	@Override
	public void onError(Object object) {
		dispatchResult((JsonElement) object);
	}

	protected ResultHandler(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void deliverResult(JsonElement result) {
		try {
			result.errorType = 5;
			onSuccess(result);

		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("Exception",
					"callback", e);
		}
		lastResult = result;
	}

	public void dispatchResult(JsonElement result) {
		// For example, if cached data was delivered (lastResult errorType 5), a later fresh result
		// with errorType 2 goes to onSuccess instead of handleError.
		if ((result.errorType == 1 || result.errorType == 2)
				&& (lastResult == null
						|| lastResult.errorType == 1 || lastResult.errorType == 2)) {
			// 出错且之前没有有效结果时
			handleError(result);
		} else {
			if (result.errorType == 3) {
				onSpecialError();
			}
			try {
				onSuccess(result);
			} catch (Exception e) {
				DebugLog.logErrorWithThrowable("Exception",
						"callback", e);
			}
			
			lastDispatched = result;
		}
	}

	@Override
	public void onCancel() {
	}

	protected void handleError(JsonElement result) {
		// errorType 1 shows the network-error toast, and any other error, including 2, goes to
		// onSpecialError.
		if (result.errorType == 1) {
			showErrorToast();
		} else {
			onSpecialError();
		}
		onErrorHandled();
	}

	public void showErrorToast() {
		Toast.makeText(context, AppResources.StringResources.networkError,
				Toast.LENGTH_SHORT).show();
	}

	protected abstract void onSuccess(JsonElement result);

	protected abstract void onErrorHandled();

	public void onSpecialError() {
	}
}
