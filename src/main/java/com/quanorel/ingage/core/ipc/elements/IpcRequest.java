package com.quanorel.ingage.core.ipc.elements;

import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Another name callers use for {@link Request}.
 */
public class IpcRequest extends Request {

	public IpcRequest(Url url, Response response, String tag, int retryCount) {
		super(url, response, tag, retryCount);
	}
}
