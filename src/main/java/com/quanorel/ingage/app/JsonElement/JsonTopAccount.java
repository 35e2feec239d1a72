/*
 * Holds the account section of a search result: a total count, a list of account rows and a list
 * of item values. setJson fills these from a JSON object, and the Parcel methods copy them to and
 * from an Android Parcel. readParcel must read in exactly the order writeToParcel writes:
 * superclass data, then count, then item values, then rows. Changing one side alone shifts every
 * later value.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopAccount extends JsonElement {
	/**
	 * Rows parsed from the "list" array; setJson appends to this list, so calling it twice on one
	 * object keeps the earlier rows as well.
	 */
	public ArrayList<JsonTopAccountListItem> list_item = new ArrayList<JsonTopAccountListItem>();
	public ArrayList<JsonItemValue> itemsValues = new ArrayList<JsonItemValue>();
	public int count;
	
	public JsonTopAccount(Parcel in) {
		readParcel(in);
	}
	public JsonTopAccount(){}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		count = in.readInt();
		itemsValues = in.readArrayList(JsonItemValue.class.getClassLoader());
		list_item = in.readArrayList(JsonTopAccountListItem.class.getClassLoader());
	}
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
		// The has check keeps the current count when the key is absent; a present but non-numeric
		// value gives 0 through optInt.
		if (jsonObject.has("count")) {
			count = jsonObject.optInt("count");
		}
		/* 数据 */
		if (jsonObject.has("list")) {
			if (jsonObject.has("list")) {
				// getJSONArray throws JSONException if "list" is not an array, and getJSONObject
				// throws for a non-object element, leaving any rows parsed so far in list_item.
				JSONArray rows = jsonObject.getJSONArray("list");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject subJsonObj = rows.getJSONObject(i);
					JsonTopAccountListItem item = new JsonTopAccountListItem();
					item.setJson(subJsonObj);
					list_item.add(item);
				}
			}
		}
		/* itemsValues */
		if (jsonObject.has("items")) {
			if (jsonObject.has("items")) {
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
