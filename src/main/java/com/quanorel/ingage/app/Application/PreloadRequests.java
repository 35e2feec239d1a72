/*
 * Collects URLs, each with the class that parses its response, then sends them one after another
 * on a single new thread through the cache manager's policy load. Add every entry before calling
 * preload, since that thread reads both lists while it runs.
 */
package com.quanorel.ingage.app.Application;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

/**
 * 在后台线程从网络取回这些地址的最新数据并写入缓存，之后按缓存策略加载时即为最新
 */
public class PreloadRequests implements Runnable {
	/**
	 * Kept parallel to classes: index i of each list makes one request.
	 */
	private final ArrayList<Url> urls = new ArrayList<Url>();
	private final ArrayList<Class> classes = new ArrayList<Class>();

	public void addUrl(Url url) {
		addUrlWithClass(url, JsonElement.class);
	}

	/** elementClass为解析返回数据用的类 */
	public void addUrlWithClass(Url url, Class elementClass) {
		urls.add(url);
		classes.add(elementClass);
	}

	public void preload() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		for (int i = 0; i < urls.size(); i++) {
			Request request = new Request(urls.get(i), new ResponseHandler(classes.get(i)),
					UserPrefs.loadUser().getToken(), 1);
			try {
				CacheManager.getInstance().loadWithPolicy(request);
			} catch (Exception e) {
				// A failure is logged, and the loop goes on to the next URL.
				DebugLog.logErrorWithThrowable("preload", urls.get(i).toString(), e);
			}
		}
	}
}
