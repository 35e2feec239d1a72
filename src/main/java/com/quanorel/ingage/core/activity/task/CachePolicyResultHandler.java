/*
 * Adapts ResultCallback to a loading screen. Both onResult and onError go through deliver. deliver
 * passes usable results to onPreExecute and then onSuccess. It calls onFinishLoading after every
 * result, and onCancel calls it too.
 */
package com.quanorel.ingage.core.activity.task;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.AppResources;

/**
 * 按缓存策略加载的回调：先到的缓存结果和之后的最新结果依次交给onSuccess（每次之前调用onPreExecute）；
 * 最新结果出错时保留已显示的缓存数据，没有可用数据时提示网络错误。每个结果处理完调用onFinishLoading。
 */
public abstract class CachePolicyResultHandler<T> implements ResultCallback<T> {
	private final Context context;
	/**
	 * Set once any usable result has been shown and never cleared, so a later unusable onError
	 * result shows no toast.
	 */
	private boolean delivered = false;

	protected CachePolicyResultHandler(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onResult(T obj) {
		deliver(obj, true);
	}

	@Override
	public void onError(T obj) {
		deliver(obj, false);
	}

	@Override
	public void onCancel() {
		onFinishLoading();
	}

	private void deliver(T obj, boolean cached) {
		if (OnFinishListener.isUsable(obj)) {
			onPreExecute();
			onSuccess(obj);
			delivered = true;
		} else if (!cached && !delivered) {
			Toast.makeText(context, AppResources.StringResources.networkError, Toast.LENGTH_SHORT).show();
		}
		onFinishLoading();
	}

	protected abstract void onPreExecute();

	protected abstract void onSuccess(T result);

	protected abstract void onFinishLoading();
}
