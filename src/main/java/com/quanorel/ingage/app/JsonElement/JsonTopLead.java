/*
 * Holds the lead section of a search result: a count, lead rows and item values, parsed from a
 * JSON object by setJson and copied through an Android Parcel. The Parcel order is superclass
 * data, count, item values, then rows, and readParcel must follow writeToParcel exactly.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopLead extends JsonElement {
	/**
	 * Rows from the JSON "list" array, appended on each setJson call rather than replaced.
	 */
	public ArrayList<JsonTopLeadListItem> list_item = new ArrayList<JsonTopLeadListItem>();
	public ArrayList<JsonItemValue> itemsValues = new ArrayList<JsonItemValue>();

	public int count;
	public JsonTopLead() {
		
	}
	/** 从Parcel容器获取数据 */
	public JsonTopLead(Parcel in) {
		readParcel(in);
	}
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		count = in.readInt();
		itemsValues = in.readArrayList(JsonItemValue.class.getClassLoader());
		list_item = in.readArrayList(JsonTopAccountListItem.class.getClassLoader());
	}
	/** 将数据写入Parcel容器保存 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(count);
		dest.writeList(itemsValues);
		dest.writeList(list_item);
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		// Without the key the count is kept; a non-numeric value becomes 0.
		if (jsonObject.has("count")) {
			count = jsonObject.optInt("count");
		}
		/* 数据 */
		if (jsonObject.has("list")) {
			if (jsonObject.has("list")) {
				// Throws JSONException if "list" is not an array or an element is not an object;
				// rows parsed before the failure stay in the list.
				JSONArray rows = jsonObject.getJSONArray("list");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject subJsonObj = rows.getJSONObject(i);
					JsonTopLeadListItem item = new JsonTopLeadListItem();
					item.setJson(subJsonObj);
					list_item.add(item);
				}
			}
		}
		/* itemsValues */
		if (jsonObject.has("items")) {
			if (jsonObject.has("items")) {
				// "items" follows the same rules as "list": it must be an array of objects, or
				// JSONException stops the parse partway.
				JSONArray rows = jsonObject.getJSONArray("items");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject subJsonObj = rows.getJSONObject(i);
					JsonItemValue item = new JsonItemValue();
					item.setJson(subJsonObj);
					itemsValues.add(item);
				}
			}
		}
	}
}
