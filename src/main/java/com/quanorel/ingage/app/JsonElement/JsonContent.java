/*
 * A key/value pair. setJson reads a numeric key and a string value, defaulting to 0 and an empty
 * string when they are absent, and both are parcelled after the superclass state in the same
 * order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent extends JsonElement {
	public long key;
	public String value;

	public JsonContent() {
	 	
	}
	
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		key  =json.optLong("key");
		value = json.optString("value");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(key);
		dest.writeString(value);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		key = source.readLong();
		value = source.readString();
	}
	
	/**
	 * Private, so only code inside this class can build an instance from a Parcel.
	 */
	private JsonContent(Parcel in) {
		readParcel(in);
	}
}
