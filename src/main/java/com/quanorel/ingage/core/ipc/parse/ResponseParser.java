package com.quanorel.ingage.core.ipc.parse;

/**
 * Another name callers use for {@link ResponseHandler}.
 */
public class ResponseParser<AfterAction> extends ResponseHandler<AfterAction> {

	public ResponseParser(Class elementClass) {
		super(elementClass);
	}
}
