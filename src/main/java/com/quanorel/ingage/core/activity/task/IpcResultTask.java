/*
 * Adapts a Request to ResultTask, with loadCached mapped to readCache and loadFresh to fetchFresh.
 * Both reset request.response, use CacheManager, then take the element from that response.
 * fetchFresh changes retryCount only for the duration of the load. readCache returns null whenever
 * retryCount is not 4 or the cached string is empty.
 */
package com.quanorel.ingage.core.activity.task;

import android.text.TextUtils;

import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.io.IOException;

/**
 * 基于Request的ResultTask实现
 */
public class IpcResultTask<T> implements ResultTask {
	private final Request request;

	@Override
	public JsonElement loadCached() throws TaskException {

		return readCache();
	}

	@Override
	public JsonElement loadFresh() throws TaskException {
		return fetchFresh();
	}

	public IpcResultTask(Request request) {
		this.request = request;
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * 获得最新数据
	 * 
	 * @return
	 * @throws TaskException
	 */
	public JsonElement fetchFresh() throws TaskException {
		// Cleared first so an element left from a previous call is not returned as this load's
		// result.
		request.response.reset();

		// 保存原始值
		int previousRetryCount = request.retryCount;
		try {

			// For example, retryCount 4 loads with 1 and is then restored to 4, even if
			// loadWithPolicy throws.
			if (previousRetryCount == 4) {
				// 如果是4，那就给其赋值为1
				request.retryCount = 1;
			}
			CacheManager.getInstance().loadWithPolicy(
					request);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 恢复原始值
			request.retryCount = previousRetryCount;
		}
		JsonElement result = request.response.getElement();
		// With no element after the load, an instance of the response's element class is returned
		// with errorType 2. A plain JsonElement is used instead if instantiation fails.
		// ResultHandler.dispatchResult treats errorType 2 as an error.
		if (result == null) {
			result = new JsonElement();
			try {
				result = (JsonElement) request.response.getElementClass().newInstance();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
			result.errorType = 2;
		}
		return result;

	}

	/**
	 * 从缓存获得数据
	 * 
	 * @return
	 * @throws TaskException
	 */
	public JsonElement readCache() throws TaskException {
		JsonElement result = null;
		if (request.retryCount == 4) {
			request.response.reset();
			try {
				//先取缓存，判断缓存是否为空
				String cachedString = CacheManager.getInstance()
						.readCachedString(request);
				if (TextUtils.isEmpty(cachedString)) {
					return null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			result = request.response.getElement();
		}
		return result;
	}
}
