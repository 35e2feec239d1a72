package com.quanorel.ingage.core.ipc.parse;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonSettable;
import com.quanorel.ingage.core.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON reply into a new element of elementClass (through its setJson). A missing body
 * gives an element with errorType 2 (network), a body that is not JSON one with errorType 1
 * (server). Subclasses such as JsonResponseHandler apply the transformer to the element.
 */
public class ResponseHandler<AfterAction> extends Response {

	protected Transformer<JsonElement, AfterAction> afterAction;

	public ResponseHandler(Class elementClass, Transformer<JsonElement, AfterAction> afterAction) {
		super(elementClass);
		this.afterAction = afterAction;
	}

	public ResponseHandler(Class elementClass) {
		this(elementClass, null);
	}

	@Override
	public void parseResponse(String valueString) {
		if (valueString == null) {
			createErrorElement(JsonElement.ERROR_NETWORK);
			return;
		}
		JSONObject json;
		try {
			json = NBSJSONObjectInstrumentation.init(valueString);
		} catch (JSONException e) {
			DebugLog.logError("json parse", e.toString());
			createErrorElement(JsonElement.ERROR_SERVER);
			return;
		}
		parseElement(json, elementClass);
	}

	/**
	 * Creates an element of elementClass and fills it from the JSON object. A failure leaves an
	 * element with errorType 1.
	 */
	public void parseElement(Object json, Class elementClass) {
		try {
			JsonSettable settable = (JsonSettable) elementClass.newInstance();
			settable.setJson((JSONObject) json);
			element = (JsonElement) settable;
		} catch (Exception e) {
			DebugLog.logErrorWithThrowable("json parse", String.valueOf(e), e);
			createErrorElement(JsonElement.ERROR_SERVER);
		}
	}

	/**
	 * Sets an empty element of elementClass (a plain JsonElement when it can't be made) carrying
	 * the error type.
	 */
	public void createErrorElement(int errorType) {
		JsonElement e;
		try {
			e = (JsonElement) elementClass.newInstance();
		} catch (Exception ex) {
			e = new JsonElement();
		}
		e.errorType = errorType;
		element = e;
	}
}
