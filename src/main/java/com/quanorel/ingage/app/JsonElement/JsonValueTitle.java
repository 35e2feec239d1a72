/*
 * Parses a titled value with an id, name, icon and a list of sub-types, accepting either id/name
 * or stageId/stageName keys. The Parcel methods carry id, name, icon and the sub-type list after
 * the superclass data. isOpen is set by neither path, so it stays false unless assigned elsewhere.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonValueTitle extends JsonElementTitle {

	public JsonValueTitle() {
	}

	JsonValueTitle(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonValueTitle> CREATOR = new Parcelable.Creator<JsonValueTitle>() {

		@Override
		public JsonValueTitle createFromParcel(Parcel source) {
			return new JsonValueTitle(source);
		}

		@Override
		public JsonValueTitle[] newArray(int size) {
			return new JsonValueTitle[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Starts at -1, so JSON with neither "id" nor "stageId" leaves -1 rather than 0.
	 */
	public long id = -1;
	public String name;
	public String icon;
	public boolean isOpen;
	public ArrayList<JsonSubTypes> subTypese = new ArrayList<JsonSubTypes>();
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// A null json is ignored, leaving every field at its prior value.
		if (json != null) {
			super.setJson(json);
			// "id" wins over "stageId", and "name" over "stageName"; e.g.
			// {"stageId":3,"stageName":"Won"} yields id 3 and name "Won".
			if (json.has("id")) {
				this.id = json.getLong("id");
			}else if(json.has("stageId")){
				this.id=json.getLong("stageId");
			}
			
			if (json.has("name")) {
				this.name = json.getString("name");
			}else if(json.has("stageName")){
				this.name=json.getString("stageName");
			}
			
			if (json.has("icon")) {
				this.icon = json.optString("icon");
			}
			if (json.has("subTypes")) {
				// Each entry is parsed by JsonSubTypes.setJson and appended; the list is not
				// cleared first.
				JSONArray array = json.optJSONArray("subTypes");
				for ( int i = 0; i < array.length(); i++) {
					JSONObject jsonSubObject =  array.getJSONObject(i);
					JsonSubTypes subType = new JsonSubTypes();
					subType.setJson(jsonSubObject);
					subTypese.add(subType);
				}
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeList(subTypese);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.id = in.readLong();
		this.name = in.readString();
		this.icon = in.readString();
		// Swaps in a new list read with the JsonSubTypes class loader, matching the writeList call
		// in writeToParcel.
		subTypese = in.readArrayList(JsonSubTypes.class.getClassLoader());
	}

}
