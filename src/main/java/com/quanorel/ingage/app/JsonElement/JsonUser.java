/*
 * Models a user loaded from JSON, a database Cursor or a Parcel, and turns it back into
 * ContentValues for storage or into a small JSON string. uid is kept as text beside the numeric
 * id: setJson falls back to "id" when "uid" is empty, and setCursor derives id from uid. Parcel
 * data covers name, uid, icon, prefix and isOwner after the superclass state.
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

public class JsonUser extends JsonElementTitle {
	public JsonUser() {
	};

	JsonUser(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonUser> CREATOR = new Parcelable.Creator<JsonUser>() {

		@Override
		public JsonUser createFromParcel(Parcel source) {
			return new JsonUser(source);
		}

		@Override
		public JsonUser[] newArray(int size) {
			return new JsonUser[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeString(uid);
		dest.writeString(icon);
		dest.writeString(prefix);
		// The boolean travels as an int, 1 for true and 0 for false; readParcel treats only 1 as
		// true.
		dest.writeInt(isOwner?1:0);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.name = in.readString();
		this.uid = in.readString();
		this.icon = in.readString();
		this.prefix = in.readString();
		this.isOwner= in.readInt()==1?true:false;
	}
	
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		// A uid that is null, empty or has any non-digit is stored as "0", e.g. "u12" becomes "0"
		// while "12" stays.
		values.put("uid", !TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid) ? uid : "0");
		values.put("name", name);
		values.put("icon", icon);
		// An empty or null pinyin is set to "" on the object itself as well as in the values, so
		// later reads of the field see "".
		if (TextUtils.isEmpty(pinyin)) {
			pinyin = "";
		}
		values.put("pinyin", pinyin);
		
		if (TextUtils.isEmpty(short_pinyin)) {
			short_pinyin = "";
		}
		values.put("short_pinyin", short_pinyin);
		return values;
	}
	
	/**
	 * Column positions are fixed (0 uid, 1 name, 2 icon, 11 pinyin, 15 short_pinyin), so the query
	 * must keep that layout; Long.valueOf throws NumberFormatException when uid is null or not a
	 * number.
	 */
	public void setCursor(Cursor cursor) {
		this.uid = cursor.getString(0);
		this.id = Long.valueOf(uid);
		this.name = cursor.getString(1);
		this.icon = cursor.getString(2);
		this.pinyin = cursor.getString(11);
		this.short_pinyin = cursor.getString(15);
	}

	public void setJson(JSONObject json) throws JSONException {
		this.name = json.optString("name");
		this.title = name;
		this.uid = json.optString("uid");
		this.id = json.optLong("uid");
		// Example: {"id":5,"name":"A"} gives uid "" from optString, so uid becomes "5" and id 5.
		if(TextUtils.isEmpty(uid)){
			uid = json.optString("id");
			this.id = json.optLong("id");
		}
		if (json.has("icon")) {
			this.icon = json.optString("icon");
		}
		if (json.has("prefix")) {
			this.prefix = json.optString("prefix");
		}
	}
	
	public String toJsonSting() {
		JSONObject obj = new JSONObject();
		try {
			// Only uid, name and icon are written; Android's JSONObject.put drops a key whose
			// value is null.
			obj.put("uid", uid);
			obj.put("name", name);
			obj.put("icon", icon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	public String belong;
	public String prefix;
	public String icon;
	public boolean isOwner = false;
	public String uid;
	public int pm_type;
}
