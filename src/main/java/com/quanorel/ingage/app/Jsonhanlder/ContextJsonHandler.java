/*
 * Parses a response object into a JsonResources, whatever element class is passed in, lending it
 * the held Context only while setJson runs.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.core.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具备Context的JsonHandler
 * 
 */
public class ContextJsonHandler<AfterAction> extends JsonResponseHandler<AfterAction> {

	private Context context;

	public ContextJsonHandler(Class elementClass, Context c) {
		super(elementClass);
		context = c;
	}

	@Override
	public void parseElement(Object json, Class elementClass) {
		try {
			// An argument that is not a JSONObject throws ClassCastException, which is not caught
			// here.
			JSONObject j = (JSONObject) json;
			JsonResources r = new JsonResources();
			r.setContext(context);
			r.setJson(j);
			// Detaches the Context after parsing so the stored element does not keep it.
			r.setContext(null);
			this.element = r;
		} catch (JSONException e) {
			DebugLog.logError("json parse", e.toString());
			// Error code 1 marks a JSON parse failure, as in JsonResponseHandler.
			createErrorElement(1);
		}

	}

	/**
	 * 清除持有的Context
	 */
	public void clearContext() {
		context = null;
	}
}
