/*
 * Holds a list of users parsed from "users", a userCount and an isFeedUp flag. setJsonBody fills
 * them from JSON, and the parcel methods write and read the parent's fields, then the list, the
 * count and the flag, in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFeedUp extends JsonBase {

	public ArrayList<JsonUser> jsonFeedUpUsers;
	public int userCount;
	public boolean isFeedUp;
	public JsonFeedUp() {
		super();

		jsonFeedUpUsers = new ArrayList<JsonUser>();
	}

	/**
	 * Runs the no-arg constructor first because readList adds to jsonFeedUpUsers and needs the
	 * list to exist.
	 */
	JsonFeedUp(Parcel in) {
		this();
		readParcel(in);
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeList(jsonFeedUpUsers);
		dest.writeInt(userCount);
		// isFeedUp is written as 1 or 0, and only 1 reads back as true.
		dest.writeInt(isFeedUp ? 1 : 0);

	}

	/**
	 * @param in
	 */
	public void readParcel(Parcel in) {
		super.readParcel(in);

		in.readList(jsonFeedUpUsers, JsonUser.class.getClassLoader());
		userCount = in.readInt();
		isFeedUp = (in.readInt() == 1);
	}

	/*
	 * 必须要声明 否则返回的时候报错
	 */
	public static final Parcelable.Creator<JsonFeedUp> CREATOR = new Parcelable.Creator<JsonFeedUp>() {
		public JsonFeedUp createFromParcel(Parcel in) {
			return new JsonFeedUp(in);
		}

		public JsonFeedUp[] newArray(int size) {
			return new JsonFeedUp[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A present "users" array replaces the list. Missing "userCount" or "isFeedUp" keys reset
		// those fields to 0 and false.
		if (json.has("users")) {
			JSONArray users = json.getJSONArray("users");
			jsonFeedUpUsers = new ArrayList<JsonUser>();
			for (int i = 0; i < users.length(); i++) {
				JsonUser jsonUser = new JsonUser();
				jsonUser.setJson(users.getJSONObject(i));
				jsonFeedUpUsers.add(jsonUser);
			}
		}
		userCount = json.optInt("userCount");
		isFeedUp = json.optBoolean("isFeedUp");
	}
}
