/*
 * Holds one trend entity type, an id plus a type name, filled from a JSON object or restored from
 * a Parcel. Each path lets the base class handle its own data first, then adds id and typeName,
 * and the write and read methods must keep that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrendEntityTypes extends JsonElementTitle {
	public String typeName;

	public JsonTrendEntityTypes() {
	}

	/**
	 * Used by CREATOR; all state comes from readParcel, so the bytes must have been produced by
	 * writeToParcel.
	 */
	JsonTrendEntityTypes(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonTrendEntityTypes> CREATOR = new Parcelable.Creator<JsonTrendEntityTypes>() {

		@Override
		public JsonTrendEntityTypes createFromParcel(Parcel source) {
			return new JsonTrendEntityTypes(source);
		}

		@Override
		public JsonTrendEntityTypes[] newArray(int size) {
			return new JsonTrendEntityTypes[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(typeName);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.id = in.readLong();
		this.typeName = in.readString();
	}


	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Each key is read only when present, so a missing key leaves the current value untouched.
		if (json.has("id")) {
			this.id = json.getLong("id");
		}
		if (json.has("typeName")) {
			this.typeName = json.getString("typeName");
		}
	}
}
