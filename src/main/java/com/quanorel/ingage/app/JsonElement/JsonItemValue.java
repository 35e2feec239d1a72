/*
 * Extends the parsed field with a single owner user. setJson runs the parent parse first, then
 * takes the owner from a "user" object or, when that is absent, from a "users" array only if it
 * holds exactly one entry. The owner is parcelled after all parent fields, and readParcel reads it
 * back in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonItemValue extends JsonItem {

	private JsonUser owner;

	public JsonItemValue() {
	}

	JsonItemValue(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		if (obj == null) {
			return;
		}
		super.setJson(obj);
		if (obj.has("user")) {
			owner = new JsonUser();
			owner.setJson(obj.getJSONObject("user"));
		} else if (obj.has("users")) {
			JSONArray ownerArray = obj.getJSONArray("users");
			// A "users" array with zero or several entries leaves the owner null.
			if (ownerArray.length() == 1) {
				owner = new JsonUser();
				owner.setJson(ownerArray.getJSONObject(0));
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		super.writeToParcel(dest, flag);
		// Must come last, matching the read in readParcel.
		dest.writeParcelable(owner, flag);
	}

	@Override
	public void readParcel(Parcel src) {
		super.readParcel(src);
		owner = src.readParcelable(JsonUser.class.getClassLoader());
	}

	public static final Parcelable.Creator<JsonItemValue> CREATOR = new Parcelable.Creator<JsonItemValue>() {
		@Override
		public JsonItemValue createFromParcel(Parcel parcel) {
			return new JsonItemValue(parcel);
		}

		@Override
		public JsonItemValue[] newArray(int i) {
			return new JsonItemValue[i];
		}
	};

	public JsonUser getOwner() {
		return owner;
	}
}
