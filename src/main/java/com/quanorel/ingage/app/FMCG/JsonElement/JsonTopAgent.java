/*
 * Holds a ranked agent list and its summary values: a total count, a list of JsonTopAgentListItem
 * rows and a list of JsonItemValue items. setJson lets the parent parse first and then appends
 * rows and items from the JSON arrays. The Parcel carries count, then items, then list, after the
 * parent's data.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopAgent extends JsonElement{

	public int count;
	public ArrayList<JsonTopAgentListItem> list = new ArrayList<JsonTopAgentListItem>();
	public ArrayList<JsonItemValue> items = new ArrayList<JsonItemValue>();

	public JsonTopAgent(){
	}

	public JsonTopAgent(Parcel in){
		this.readParcel(in);
	}

	public static final Parcelable.Creator<JsonTopAgent> CREATOR = new Parcelable.Creator<JsonTopAgent>() {
		@Override
		public JsonTopAgent createFromParcel(Parcel in) {
			return new JsonTopAgent(in);
		}

		@Override
		public JsonTopAgent[] newArray(int size) {
			return new JsonTopAgent[size];
		}
	};

	/**
	 * The read order must match writeToParcel: count, items, then list. The lists read back
	 * replace the current ones.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.count = in.readInt();
		this.items = in.readArrayList(JsonItemValue.class.getClassLoader());
		this.list = in.readArrayList(JsonTopAgentListItem.class.getClassLoader());

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.count);
		dest.writeList(this.items);
		dest.writeList(this.list);
	}

	/**
	 * count changes only when the key exists. Rows and items are appended, so they add to anything
	 * already in the lists. getJSONObject throws if an array entry is not an object.
	 */
	@Override
	public void setJson(JSONObject jObj) throws JSONException {
		super.setJson(jObj);

		if (jObj.has("count")) {
			this.count = jObj.optInt("count");
		}

		if (jObj.has("list")&&jObj.has("list")) {
			JSONArray ja = jObj.getJSONArray("list");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject obj = ja.getJSONObject(i);
                JsonTopAgentListItem item = new JsonTopAgentListItem();
                item.setJson(obj);
                this.list.add(item);
            }
		}

		if (jObj.has("items")&&jObj.has("items")) {
			JSONArray ja = jObj.getJSONArray("items");
			for (int i =0 ; i< ja.length(); i++) {
				JSONObject obj = ja.getJSONObject(i);
				JsonItemValue item = new JsonItemValue();
				item.setJson(obj);
				this.items.add(item);
			}
		}
	}
}
