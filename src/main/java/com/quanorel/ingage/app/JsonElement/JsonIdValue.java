/*
 * Parses an id kept as text and an int value from JSON. It parcels them after the parent's state
 * and reads them back in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One lead conversion result: the company id and its convert flag (value 1, 2 or 3).
 */
public class JsonIdValue extends JsonElementTitle {
	public String id;
	public int value;

	public static final Parcelable.Creator<JsonIdValue> CREATOR = new Parcelable.Creator<JsonIdValue>() {
		@Override
		public JsonIdValue createFromParcel(Parcel source) {
			return new JsonIdValue(source);
		}

		@Override
		public JsonIdValue[] newArray(int size) {
			return new JsonIdValue[size];
		}
	};

	public JsonIdValue() {
	}

	JsonIdValue(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// A missing "id" gives an empty string and a missing "value" gives 0.
		id = json.optString("id");
		value = json.optInt("value");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parent state goes first, then id, then value. readParcel must keep this order, or the
		// fields read shifted data.
		super.writeToParcel(dest, flags);
		dest.writeString(id);
		dest.writeInt(value);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readString();
		value = in.readInt();
	}
}
