package com.quanorel.ingage.core.ipc.handler;

import com.quanorel.ingage.core.ipc.parse.ResponseHandler;

/**
 * Another name callers use for the JSON {@link ResponseHandler}.
 */
public class JsonHandler<AfterAction> extends ResponseHandler<AfterAction> {

	public JsonHandler(Class elementClass) {
		super(elementClass);
	}
}
