/*
 * Walks the reply body's "activities" array and turns each element into a JsonRecordNew, kept in
 * order in one list.
 */
package com.quanorel.ingage.app.JsonElement;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of activity records (the reply's "activities"), which DateGroupSorter groups by day.
 */
public class JsonActivities extends JsonBase {
	/**
	 * getList returns this same list, so callers share it, and a second parse appends to it.
	 */
	private ArrayList<JsonRecordNew> records = new ArrayList<JsonRecordNew>();

	public ArrayList<JsonRecordNew> getList() {
		return records;
	}

	@Override
	protected void setJsonBody(JSONObject body) throws JSONException {
		JSONArray array = body.optJSONArray("activities");
		// A missing or non-array "activities" leaves the list empty. An element that is not an
		// object makes getJSONObject throw.
		for (int i = 0; array != null && i < array.length(); i++) {
			JsonRecordNew record = new JsonRecordNew();
			record.setJson(array.getJSONObject(i));
			records.add(record);
		}
	}
}
