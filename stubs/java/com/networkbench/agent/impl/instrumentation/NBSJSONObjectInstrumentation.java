// Stands in for the app-monitoring agent's JSONObject wrapper: each call is the plain org.json call.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

	public static JSONObject init(String json) throws JSONException {
		return new JSONObject(json);
	}

	public static String toString(JSONObject object) {
		return object.toString();
	}
}
