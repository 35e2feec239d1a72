package com.quanorel.ingage.core.ipc.parse;

/**
 * Another name callers use for {@link ResponseHandler}.
 */
public class ResponseParseTask<AfterAction> extends ResponseHandler<AfterAction> {

	public ResponseParseTask(Class elementClass) {
		super(elementClass);
	}
}
