package com.quanorel.ingage.core.activity.task;

/**
 * 异步请求需要的接口如果需要使用该接口，必去实现loadFresh()、loadCached()方法
 * 
 * @param <T>
 */
public interface ResultTask<T> {
	/**
	 * 获得最新数据
	 * 
	 * @return
	 * @throws TaskException
	 */
	T loadFresh() throws TaskException;

	/**
	 * 获得缓存上的数据
	 * 
	 * @return
	 * @throws TaskException
	 */
	T loadCached() throws TaskException;
}
