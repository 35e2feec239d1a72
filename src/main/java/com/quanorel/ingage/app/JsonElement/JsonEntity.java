/*
 * Parses an entity that has a required id, name and system flag from JSON, and parcels those three
 * fields after the superclass data in the order id, name, system.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntity extends JsonElementTitle {

	public String name;
	/**
	 * Stays -1 until setJson or readParcel fills it.
	 */
	public int system = -1;

	public JsonEntity() {
	}

	public JsonEntity(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// getLong, getString and getInt throw JSONException when the key is missing or cannot be
		// converted. If any of the three keys is absent, the whole parse fails at that point.
		id = json.getLong("id");
		name = json.getString("name");
		system = json.getInt("system");
	}

	public static final Parcelable.Creator<JsonEntity> CREATOR = new Parcelable.Creator<JsonEntity>() {

		@Override
		public JsonEntity createFromParcel(Parcel in) {
			return new JsonEntity(in);
		}

		@Override
		public JsonEntity[] newArray(int size) {
			return new JsonEntity[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(system);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		id = dest.readLong();
		name = dest.readString();
		system = dest.readInt();
	}

}
