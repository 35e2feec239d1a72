/*
 * Builds a list of JsonUser from the reply body's "users" array. It parcels that list after the
 * parent's state and rebuilds it on the way back in.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The members of a department or group: the reply's "users" array.
 */
public class JsonUsers extends JsonBase {
	/**
	 * Parsing and readParcel both append to this list. On a fresh instance it starts empty, so it
	 * then holds only the parsed or parcelled users.
	 */
	public ArrayList<JsonUser> users = new ArrayList<JsonUser>();

	public static final Parcelable.Creator<JsonUsers> CREATOR = new Parcelable.Creator<JsonUsers>() {
		@Override
		public JsonUsers createFromParcel(Parcel source) {
			return new JsonUsers(source);
		}

		@Override
		public JsonUsers[] newArray(int size) {
			return new JsonUsers[size];
		}
	};

	public JsonUsers() {
	}

	JsonUsers(Parcel in) {
		readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeList stores each JsonUser through writeValue, and readParcel reads it back with
		// JsonUser's class loader.
		dest.writeList(users);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList fills the existing list and does not replace it.
		in.readList(users, JsonUser.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject body) throws JSONException {
		JSONArray array = body.optJSONArray("users");
		// A missing or non-array "users" leaves the list empty. An element that is not an object
		// makes getJSONObject throw.
		for (int i = 0; array != null && i < array.length(); i++) {
			JsonUser user = new JsonUser();
			user.setJson(array.getJSONObject(i));
			users.add(user);
		}
	}
}
