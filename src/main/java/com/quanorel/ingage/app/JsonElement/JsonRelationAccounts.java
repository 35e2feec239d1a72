/*
 * Collects the entries of a response's "accounts" array into a list of JsonRelationItem objects,
 * each filled by the item's own setJson. The base class state comes first in the Parcel, followed
 * by the list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRelationAccounts extends JsonBase{
	public ArrayList<JsonRelationItem> itemList = new ArrayList<JsonRelationItem>();

	public JsonRelationAccounts(){
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeList(itemList);
	}

	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		// readList appends into the existing itemList instead of replacing it.
		p.readList(itemList, JsonRelationItem.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject obj)
			throws JSONException {
		// Without an "accounts" key the list stays as it is; entries are appended, never cleared.
		if(obj.has("accounts")){
			JSONArray familyArray = obj.getJSONArray("accounts");
			for (int i = 0; i < familyArray.length(); i++) {
				JSONObject user = familyArray.getJSONObject(i);
				JsonRelationItem ordersItem = new JsonRelationItem();
				ordersItem.setJson(user);
				itemList.add(ordersItem);
			}
		}

	}
}
