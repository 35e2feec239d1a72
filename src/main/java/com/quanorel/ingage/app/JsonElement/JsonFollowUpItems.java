/*
 * Parses a follow-up item's JSON body into a recipient, a list of copied users, an optional
 * entity, a business flag and three delay values, and carries the same state through an Android
 * Parcel. setJsonBody first builds a map of users from the "users" object, keyed by that object's
 * keys. It then resolves the recipient and the copied users by looking them up in that map, so a
 * user not listed under "users" ends up in neither field. writeToParcel and readParcel must keep
 * one field order, after the superclass's own fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFollowUpItems extends JsonItems {
	JsonUser recipient;
	public ArrayList<JsonUser> copyUsers = new ArrayList<JsonUser>();
	JsonFollowUpEntity followUpEntity;
	public boolean businessFlg;
	private long delayDay;
	private long delayFlg;
	private long delayTime;
	
	public long getDelayDay() {
		return delayDay;
	}

	public long getDelayFlg() {
		return delayFlg;
	}

	public long getDelayTime() {
		return delayTime;
	}

	public JsonFollowUpItems() {
		super();
	}

	JsonFollowUpItems(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonFollowUpItems> CREATOR = new Parcelable.Creator<JsonFollowUpItems>() {

		public JsonFollowUpItems createFromParcel(Parcel in) {
			return new JsonFollowUpItems(in);
		}

		public JsonFollowUpItems[] newArray(int size) {
			return new JsonFollowUpItems[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Fields go out in this order: recipient, copyUsers, businessFlg, delayDay, delayFlg,
	 * delayTime. readParcel reads them in the same order, and the boolean travels as the int 1 or
	 * 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(recipient, flags);
		dest.writeList(copyUsers);
		dest.writeInt(businessFlg ? 1 : 0);
		dest.writeLong(delayDay);
		dest.writeLong(delayFlg);
		dest.writeLong(delayTime);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		recipient = in.readParcelable(JsonUser.class.getClassLoader());
		copyUsers = in.readArrayList(JsonUsers.class.getClassLoader());
		businessFlg = in.readInt() == 1;
		delayDay = in.readLong();
		delayFlg = in.readLong();
		delayTime = in.readLong();
	}

	@Override
	public void setJsonBody(JSONObject jObject) throws JSONException {
		super.setJsonBody(jObject);
		JSONObject users = jObject.optJSONObject("users");
		// The map lets the recipient and the copy entries share the JsonUser instances declared
		// once under "users".
		HashMap<String, JsonUser> hashMap = new HashMap<String, JsonUser>();
		if (users != null) {
			Iterator<?> keys = users.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				JSONObject item = users.getJSONObject(key);
				JsonUser jsonUser = new JsonUser();
				jsonUser.setJson(item);
				hashMap.put(key, jsonUser);
			}
		}
		// The recipient id is read as a long and turned back into a string to match the map keys,
		// so a recipient of 42 looks up key "42". A missing "recipient" becomes 0, which looks up
		// key "0" and usually yields null.
		recipient = hashMap.get(jObject.optLong("recipient") + "");

		JSONArray jsonArray = jObject.optJSONArray("copyUsers");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.optJSONObject(i);
				JsonUser jsonUser2 = new JsonUser();
				jsonUser2.setJson(jsonObject2);
				// A copy user whose uid is not a key of "users" is dropped, and a uid repeated in
				// the array is added twice.
				if (hashMap.get(jsonUser2.uid) != null) {
					copyUsers.add(hashMap.get(jsonUser2.uid));
				}

			}
		}
		if(jObject.has("entity"))
		{
			followUpEntity = new JsonFollowUpEntity();
			// The entity receives this item's items before its JSON is parsed, so they are already
			// in place while setJson runs.
			followUpEntity.items = items;
			followUpEntity.setJson(jObject.optJSONObject("entity"));
		}
		// Any businessFlg other than 1, including a missing one, becomes false.
		businessFlg = jObject.optInt("businessFlg") == 1;
		delayDay = jObject.optLong("delayDay");
		delayTime = jObject.optLong("delayTime");
		delayFlg = jObject.optLong("delayFlg");

	}
}
