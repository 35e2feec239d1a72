/*
 * Keeps an ordered list of quick items and converts it to and from a JSON string whose items sit
 * in a "setitems" array. String2Json and String2JsonWrok both replace the list from such a string.
 * The first fills icon ids from each item's type through SelectQuickItems, and the second reads
 * the menu key instead. getJsonString writes every field back out. The list and the separate
 * jsonString field also travel through a Parcel, and the list is read with the JsonSetItem class
 * loader so that its entries come back as JsonSetItem.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.activity.quickSeting.SelectQuickItems;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSetItemList extends JsonBase {
	public ArrayList<JsonSetItem> setItemArrayList = new ArrayList<JsonSetItem>();
	public String jsonString;

	public JsonSetItemList() {
		super();
	}

	public JsonSetItemList(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {

	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeList(setItemArrayList);
		out.writeString(jsonString);
	}

	@Override
	public void readParcel(Parcel in) {
		this.setItemArrayList = in.readArrayList(JsonSetItem.class
				.getClassLoader());
		jsonString = in.readString();
	}

	public static final Parcelable.Creator<JsonSetItemList> CREATOR = new Parcelable.Creator<JsonSetItemList>() {
		@Override
		public JsonSetItemList createFromParcel(Parcel source) {
			return new JsonSetItemList(source);
		}

		@Override
		public JsonSetItemList[] newArray(int size) {
			return new JsonSetItemList[size];
		}
	};

	public void String2Json(String jsonStr) throws JSONException {
		JSONObject obj = NBSJSONObjectInstrumentation.init(jsonStr);
		JSONArray setItemarray = obj.optJSONArray("setitems");
		// A string without a "setitems" array returns before the clear, so the current list is
		// kept.
		if (setItemarray == null) {
			return;
		}

		setItemArrayList.clear();

		for (int i = 0; i < setItemarray.length(); i++) {
			JSONObject tempObj = setItemarray.optJSONObject(i);

			JsonSetItem setItem = new JsonSetItem();

			setItem.setType = tempObj.optInt("setType");
			// Icons are not read from the JSON but looked up from setType, so resId and bigResId
			// values stored by getJsonString are ignored here.
			setItem.resId = SelectQuickItems.getIconRes(setItem.setType);
			setItem.bigResId = SelectQuickItems.getLargeIconRes(setItem.setType);
			setItem.setItemName = tempObj.optString("setItemName");
			setItem.seriation = tempObj.optInt("seriation");
			setItemArrayList.add(setItem);
		}
	}
	
	public void String2JsonWrok(String jsonStr) throws JSONException {
		JSONObject obj = NBSJSONObjectInstrumentation.init(jsonStr);
		JSONArray setItemarray = obj.optJSONArray("setitems");
		if (setItemarray == null) {
			return;
		}

		setItemArrayList.clear();

		for (int i = 0; i < setItemarray.length(); i++) {
			JSONObject tempObj = setItemarray.optJSONObject(i);

			JsonSetItem setItem = new JsonSetItem();

			setItem.setType = tempObj.optInt("setType");
			setItem.setItemName = tempObj.optString("setItemName");
			setItem.seriation = tempObj.optInt("seriation");
			// This variant leaves resId and bigResId at 0 and reads menuKey, which becomes an
			// empty string when the key is absent.
			setItem.menuKey = tempObj.optString("menuKey");
			setItemArrayList.add(setItem);
		}
	}

	public String getJsonString() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			JSONArray arr = new JSONArray();
			// Each item becomes an object with its name, type, both icon ids, seriation and menu
			// key. A null list yields an empty object with no "setitems" key.
			if (setItemArrayList != null) {
				for (int i = 0; i < setItemArrayList.size(); i++) {
					JSONObject o = new JSONObject();
					o.put("setItemName", setItemArrayList.get(i).setItemName);
					o.put("setType", setItemArrayList.get(i).setType);
					o.put("resId", setItemArrayList.get(i).resId);
					o.put("seriation", setItemArrayList.get(i).seriation);
					o.put("bigResId", setItemArrayList.get(i).bigResId);
					o.put("menuKey", setItemArrayList.get(i).menuKey);
					try {
						arr.put(o);
					} catch (Exception e) {
					}

				}

				json.put("setitems", arr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// json is assigned before anything in the try can throw, so it is always a JSONObject here
		// and the instrumentation toString branch is the one taken.
		if (json instanceof JSONObject) {
			return NBSJSONObjectInstrumentation.toString(json);
		} else {
			return json.toString();
		}
	}
}
