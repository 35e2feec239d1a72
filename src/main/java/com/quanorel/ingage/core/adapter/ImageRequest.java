/*
 * Describes one image load: a type, either a single url or a list of urls, an optional key sent
 * with the request, a caller-defined data object and a result slot.
 */
package com.quanorel.ingage.core.adapter;

import com.quanorel.ingage.core.ipc.tools.TimedValue;

import java.util.ArrayList;

/**
 * 图片请求
 */
public class ImageRequest {
	public int type;

	public void setData(Object object) {
		data = object;
	}

	public Object getData() {
		return data;
	}

	public Object result;
	private Object data;

	public ImageRequest(int type) {
		super();
		this.type = type;
	}

	/**
	 * A null key leaves the key field null; otherwise the field stores the text from the
	 * TimedValue's getValue().
	 */
	public ImageRequest(int type, String url, TimedValue key) {
		this(type);
		this.url = url;
		if (key != null)
			this.key = key.getValue();
	}

	/** key为请求图片时带的登录凭证文本 */
	public ImageRequest(int type, String url, String key) {
		this(type);
		this.url = url;
		this.key = key;
	}

	/**
	 * Clears only result and data, so type, url, urls and key survive and the request can be
	 * loaded again.
	 */
	public void reset() {
		result = null;
		data = null;
	}

	/**
	 * Sets urls and leaves url null, so HeightScaledImageLoader.submitLoad skips such a request.
	 */
	public ImageRequest(int type, ArrayList<String> url, TimedValue key) {
		this(type);
		this.urls = url;
		if (key != null)
			this.key = key.getValue();
	}

	private ArrayList<String> urls;

	private String url;

	private String key;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public ArrayList<String> getUrls() {
		return urls;
	}

	public String getKey() {
		return key;
	}

}
