// Stands in for the app-monitoring agent's JSONArray wrapper: each call is the plain org.json call.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

	public static JSONArray init(String json) throws JSONException {
		return new JSONArray(json);
	}

	public static String toString(JSONArray array) {
		return array.toString();
	}
}
