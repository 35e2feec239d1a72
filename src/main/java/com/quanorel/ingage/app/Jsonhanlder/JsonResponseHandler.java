/*
 * Turns a raw response string into a parsed element: a null string yields error element 2,
 * unparseable text yields error element 1, otherwise parseElement builds the element from the
 * JSONObject. When a transformer was supplied and an element exists, its result is cast and kept
 * as titles for getTitles.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.parse.Transformer;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使ResponseHandler具备Json的功能
 * 
 */
public class JsonResponseHandler<AfterAction> extends ResponseHandler<AfterAction> {
	public static final Object LOCK2 = new Object();

	protected ArrayList<JsonElementTitle> titles;

	public JsonResponseHandler(Class ec, Transformer<JsonElement, AfterAction> ta) {
		super(ec, ta);
	}

	public JsonResponseHandler(Class ec) {
		this(ec, null);
	}

	@Override
	public void parseResponse(String valueString) {

		if (valueString == null) {
			createErrorElement(2);
			return;
		}
		DebugLog.logDebug("ResponseHandler", "mString " + valueString);
		JSONObject stringJson = null;

		try {
			// Parses through the NBS instrumentation wrapper rather than constructing the
			// JSONObject directly.
			stringJson = NBSJSONObjectInstrumentation.init(valueString);
		} catch (JSONException e) {
			DebugLog.logError("json parse", e.toString());
			createErrorElement(1);
		}

		// Also covers the exception path above, where stringJson stays null.
		if (stringJson == null) {
			createErrorElement(1);
			return;
		}
		parseElement(stringJson, elementClass);

		if (afterAction != null && element != null) {
			// titles keeps its previous value when there is no transformer or no element.
			titles = (ArrayList<JsonElementTitle>) afterAction.apply(element);
		}
	}

	public ArrayList<JsonElementTitle> getTitles() {
		return titles;
	}

}
