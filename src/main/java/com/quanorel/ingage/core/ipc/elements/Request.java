package com.quanorel.ingage.core.ipc.elements;

import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.tools.TimedValue;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * One call to the server: the address with its parameters, the files or long texts sent as a
 * multipart body, the session cookie (tag) and the response that parses the reply.
 * HttpConnectionUtils.executeRequest sends it; IpcResultTask and CacheManager run it with its
 * cache policy. Element names the type of the parsed reply.
 */
public class Request<Element> {

	public Url url;

	/** Parses the reply body; handler names the same object. */
	public Response response;

	public Response handler;

	/** Sent as the Cookie header; null sends no cookie. */
	public String tag;

	/**
	 * The cache policy, one of CacheUtils.POLICY_*: 0 network only and not stored, 1 network with
	 * the cached copy as fallback, 2 and 3 cached copy first, 4 cached copy shown then network, 5
	 * network once a day.
	 */
	public int retryCount;

	/** The multipart body of the POST that executeRequest sends (it adds one when none is set). */
	public MultipartEntity multipartEntity;

	/** Other names callers set the multipart body under; getMultipartEntity picks them up. */
	public MultipartEntity entity;

	public MultipartEntity requestEntity;

	public MultipartEntity body;

	/** CacheManager reads it as the default of the url's cache_key parameter. */
	public String requestId;

	public int page;

	public int loadMode;

	public int refreshType;

	public Request(Url url, Response response, String tag, int retryCount) {
		this.url = url;
		this.response = response;
		this.handler = response;
		this.tag = tag;
		this.retryCount = retryCount;
	}

	/**
	 * The credential's text (the passport cookie) becomes the tag.
	 */
	public Request(Url url, Response response, TimedValue credential, int retryCount) {
		this(url, response, credential != null ? credential.getValue() : null, retryCount);
	}

	public Request(Url url, Response response, int retryCount) {
		this(url, response, (String) null, retryCount);
	}

	/**
	 * The body to send: multipartEntity, or the one set as entity, requestEntity or body.
	 */
	public MultipartEntity getMultipartEntity() {
		if (multipartEntity != null) {
			return multipartEntity;
		}
		return entity != null ? entity : (requestEntity != null ? requestEntity : body);
	}
}
