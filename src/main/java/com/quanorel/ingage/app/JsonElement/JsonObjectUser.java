/*
 * Represents a user as uid, name and icon, and converts that user between JSON, a Parcel, database
 * ContentValues/Cursor rows and a compact JSON string. uid is kept as a string, while id holds the
 * numeric form. The Parcel carries name, uid and icon after the base-class data, in the same order
 * in both directions.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectUser extends JsonElementTitle {

	public String uid;
	
	public String icon;
	

	public JsonObjectUser() {

	}
	
	public int describeContents() {
		
		return 0;
	}

	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// name is written right after the base data, and readParcel restores it at the same
		// position.
		dest.writeString(name);
		dest.writeString(uid);
		dest.writeString(icon);
	}
	
	public void readParcel(Parcel source) {
		super.readParcel(source);
		name = source.readString();
		uid = source.readString();
		icon = source.readString();
	}
	
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		// A uid that is empty or contains any non-digit is stored as "0". For example, "u12" is
		// stored as "0", while "12" is kept.
		cv.put("uid", !TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid) ? uid : "0");
		cv.put("name", name);
		cv.put("icon", icon);
		return cv;
	}

	public void setCursor(Cursor cursor) {
		// The cursor must supply uid, name and icon in columns 0, 1 and 2. id is parsed from
		// column 0, so that value must be a decimal number.
		uid = cursor.getString(0);
		id = Long.valueOf(uid);
		name = cursor.getString(1);
		icon = cursor.getString(2);
	}

	public static final Parcelable.Creator<JsonObjectUser> CREATOR = new Creator<JsonObjectUser>() {

		@Override
		public JsonObjectUser createFromParcel(Parcel source) {
			return new JsonObjectUser(source);
		}

		@Override
		public JsonObjectUser[] newArray(int size) {
			return new JsonObjectUser[size];
		}
	};

	public void setJson(JSONObject json) throws JSONException {
		name = json.optString("name");
		// title mirrors name, so code that shows the title displays the user's name.
		title=name;
		uid = json.optString("uid");		
		// "id" is used only when "uid" is missing or empty. id falls back to "id" the same way,
		// so {"id":"7"} gives uid "7" and id 7.
		if(TextUtils.isEmpty(uid)) uid = json.optString("id");
		id=json.optLong("uid", json.optLong("id"));
		// icon is overwritten only when the key exists, otherwise it keeps its earlier value.
		if (json.has("icon")) {
			icon = json.optString("icon");
		}
	}
	
	/**
	 * 转换为只含 uid、name、icon 的 JSON 字符串
	 */
	public String toJsonSting(){
		// Only uid, name and icon are emitted, with no id or title. A JSONException is printed,
		// and whatever was already added is still returned.
		JSONObject json = new JSONObject();
		try {
		    json.put("uid", uid);
			json.put("name", name);
			json.put("icon", icon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Package-private constructor used by CREATOR to rebuild an instance from a Parcel.
	 */
	JsonObjectUser(Parcel source) {
		readParcel(source);
	}

	
}
