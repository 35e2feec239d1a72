/*
 * Process-wide in-memory store of loaded resources keyed by URL, backed by LruSizeCache. init
 * creates the single instance that getInstance returns, and getInstance gives null before init.
 * After clearCache drops the LRU, put recreates it, while get returns null.
 */
package com.quanorel.ingage.core.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import com.quanorel.ingage.core.util.DebugLog;

/**
 * 内存缓存基于LruSizeCache
 * 
 */
public class MemoryCache {

	@SuppressWarnings("unchecked")
	private LruCache<String, Object> memoryCache;

	private static MemoryCache INSTANCE;

	public MemoryCache(Context context) {
		createCache();
	}


	public static MemoryCache getInstance() {
		return INSTANCE;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void createCache(){
		if (memoryCache == null) {
			// The budget is a tenth of maxMemory in bytes; with a 256 MB heap that is 26,843,545,
			// or 655 entries at 40 KB each.
			int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 10);
			memoryCache = new LruSizeCache(this, memoryClass);
		}
	}

	public static void init(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new MemoryCache(context);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void put(String url, Object resource) {
		if (memoryCache == null) {
			createCache();
		}
		// Null resources are skipped because LruCache.put rejects null values.
		if (resource != null ) {
			DebugLog.logError("keyurl", url);
			memoryCache.put(url, resource);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public Object get(String url) {

		Object resource = null;
		if (memoryCache != null && !TextUtils.isEmpty(url)) {
			resource = memoryCache.get(url);
		}
		return resource;
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void clearCache() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
		// Until put or createCache runs again, get returns null for every URL.
		memoryCache = null;
	}

}
