/*
 * Holds the contact section of a search result: a count, contact rows, item values and a map of
 * account objects keyed by their JSON member names. setJson fills all four from one JSON object.
 * The Parcel methods copy them in a fixed order: superclass data, count, item values, rows, then
 * the account map. Reading and writing must keep that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopContact extends JsonElement {
	public ArrayList<JsonTopContactListItem> list_item = new ArrayList<JsonTopContactListItem>();
	public ArrayList<JsonItemValue> itemsValues = new ArrayList<JsonItemValue>();
	/**
	 * Keyed by the member names of the JSON "accounts" object; a key that is parsed again replaces
	 * the earlier entry.
	 */
	public HashMap<String, JsonOpportunityAccounts> aontactaccounts = new HashMap<String, JsonOpportunityAccounts>();

	public int count;
	public JsonTopContact() {

	}
	/** 从Parcel容器获取数据 */
	public JsonTopContact(Parcel in) {
		readParcel(in);
	}
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		count = in.readInt();
		itemsValues = in.readArrayList(JsonItemValue.class.getClassLoader());
		list_item = in.readArrayList(JsonTopAccountListItem.class.getClassLoader());
		aontactaccounts = in.readHashMap(JsonOpportunityAccounts.class.getClassLoader());
	}
	/** 将数据写入Parcel容器保存 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(count);
		dest.writeList(itemsValues);
		dest.writeList(list_item);
		dest.writeMap(aontactaccounts);
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		// A missing "count" leaves the current value; a present but non-numeric one gives 0.
		if (jsonObject.has("count")) {
			count = jsonObject.optInt("count");
		}
		if (jsonObject.has("list")) {
			if (jsonObject.has("list")) {
				JSONArray rows = jsonObject.getJSONArray("list");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject subJsonObj = rows.getJSONObject(i);
					JsonTopContactListItem item = new JsonTopContactListItem();
					item.setJson(subJsonObj);
					// Appends, so repeated setJson calls add rows to those already held.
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
		// /contactaccounts
		JSONObject contactData = jsonObject.optJSONObject("accounts");
		if (contactData != null) {
			Iterator<?> it = contactData.keys(); // 获取accounts所有的key值
			while (it.hasNext()) {
				// The iterator is declared as Iterator<?>, so each key needs a cast; JSONObject
				// member names are strings.
				String key = (String) it.next();
				// getJSONObject throws JSONException if a member value is not an object, ending
				// the loop with only the earlier entries stored.
				JSONObject accountJson = contactData.getJSONObject(key);
				JsonOpportunityAccounts item = new JsonOpportunityAccounts();
				item.setJson(accountJson);
				aontactaccounts.put(key, item);
			}
		}
	}
}
