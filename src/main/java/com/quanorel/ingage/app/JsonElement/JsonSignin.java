/*
 * Holds a place's latitude, longitude and name as strings. It fills them from JSON and parcels
 * them after the parent's state, in a fixed order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in place a feed carries ("signin"): coordinates as text and the place name.
 */
public class JsonSignin extends JsonElement {
	public String latitude;
	public String longitude;
	public String location;

	public static final Parcelable.Creator<JsonSignin> CREATOR = new Parcelable.Creator<JsonSignin>() {
		@Override
		public JsonSignin createFromParcel(Parcel source) {
			return new JsonSignin(source);
		}

		@Override
		public JsonSignin[] newArray(int size) {
			return new JsonSignin[size];
		}
	};

	public JsonSignin() {
	}

	JsonSignin(Parcel in) {
		readParcel(in);
	}

	/**
	 * super.setJson is not called, so only these three keys are read. A missing key gives an empty
	 * string, and the coordinates are not parsed as numbers.
	 */
	@Override
	public void setJson(JSONObject json) throws JSONException {
		latitude = json.optString("latitude");
		longitude = json.optString("longitude");
		location = json.optString("location");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order latitude, longitude, location must match readParcel, after the parent's state.
		super.writeToParcel(dest, flags);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(location);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		latitude = in.readString();
		longitude = in.readString();
		location = in.readString();
	}
}
