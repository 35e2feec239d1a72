/*
 * Reuses JsonUser parsing and parcelling unchanged; every override only delegates, and the
 * separate CREATOR makes a Parcel rebuild as JsonCurrentUser.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCurrentUser extends JsonUser {

	/**
	 * Not touched by setJson, writeToParcel or readParcel.
	 */
	String company;
	
	public JsonCurrentUser() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field initializers run first, then the state is restored through JsonUser.readParcel.
	 */
	JsonCurrentUser(Parcel in) {
		readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
	}

	public static final Parcelable.Creator<JsonCurrentUser> CREATOR = new Parcelable.Creator<JsonCurrentUser>() {

		@Override
		public JsonCurrentUser createFromParcel(Parcel source) {
			return new JsonCurrentUser(source);
		}

		@Override
		public JsonCurrentUser[] newArray(int size) {
			return new JsonCurrentUser[size];
		}
	};
	
}
