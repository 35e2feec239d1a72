package com.quanorel.ingage.core.ipc.elements;

import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Another name callers use for {@link Request}.
 */
public class RequestElement extends Request {

	public RequestElement(Url url, Response response, String tag, int retryCount) {
		super(url, response, tag, retryCount);
	}
}
