/*
 * Callback for startAsync, where onResult receives cached data and onError receives fresh data.
 */
package com.quanorel.ingage.core.activity.task;

/**
 * 异步请求处理数据的接口
 * 
 * @param <T>
 */
public interface ResultCallback<T> {

	public void onResult(T obj);

	public void onError(T object);

	public void onCancel();
}
