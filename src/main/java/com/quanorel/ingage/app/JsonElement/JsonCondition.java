/*
 * Models one condition record with a numeric item, a type, a value, a belongId and a des string,
 * read from JSON and carried in a parcel after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCondition extends JsonElementTitle {
	public static final Parcelable.Creator<JsonCondition> CREATOR = new Parcelable.Creator<JsonCondition>() {
		public JsonCondition createFromParcel(Parcel p) {
			return new JsonCondition(p);
		}

		public JsonCondition[] newArray(int size) {
			return new JsonCondition[size];
		}
	};

	public JsonCondition() {
		super();
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match readParcel exactly, since the parcel holds the values by position
	 * only.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(item);
		dest.writeString(type);
		dest.writeString(value);
		dest.writeString(belongId);
		dest.writeString(des);
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		item = p.readLong();
		type = p.readString();
		value = p.readString();
		belongId = p.readString();
		des = p.readString();
	}

	public long item;
	public String type;
	public String value;
	public String belongId;
	public String des;

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// The opt getters do not throw here: a missing item becomes 0 and each missing string
		// becomes an empty string, so none of these fields is null after parsing.
		item = json.optLong("item");
		type = json.optString("type");
		value = json.optString("value");
		belongId = json.optString("belongId");
		des = json.optString("des");
	}

	JsonCondition(Parcel p) {
		readParcel(p);
	}

}
