/*
 * Menu entry that moves between a database cursor, ContentValues, JSON and parcels. Its own fields
 * are filled only through setCursor and read only through getContentValues; JSON and parcel
 * handling pass straight through to JsonElementTitle.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMenuData extends JsonElementTitle {
	public String key;
	public String name;
	public String iconNormal;
	public String iconSelected;
	public String link;
	public long groupId;
	public String groupName;

	public int visibility;
	public long id;
	public long currentUserId;

	/**
	 * Reads by column position, so the query must select id, key, name, iconNormal, iconSelected,
	 * link, groupId, groupName and visibility in exactly that order.
	 */
	public void setCursor(Cursor cursor) {
		this.id = cursor.getLong(0);
		this.key = cursor.getString(1);
		this.name = cursor.getString(2);
		this.iconNormal = cursor.getString(3);
		this.iconSelected = cursor.getString(4);
		this.link = cursor.getString(5);
		this.groupId = cursor.getLong(6);
		this.groupName = cursor.getString(7);
		this.visibility = cursor.getInt(8);
	}

	/**
	 * Leaves out id, visibility and currentUserId, so those columns are not set from this object.
	 */
	public ContentValues getContentValues() {
		ContentValues con = new ContentValues();
		con.put("key", this.key);
		con.put("name", this.name);
		con.put("iconNormal", this.iconNormal);
		con.put("iconSelected", this.iconSelected);
		con.put("link", this.link);
		con.put("groupId", this.groupId);
		con.put("groupName", this.groupName);
		return con;
	}

	JsonMenuData(Parcel source) {
		readParcel(source);
	}

	public JsonMenuData() {
	}

	/**
	 * Only the superclass state crosses a parcel; the fields declared here come back at their
	 * defaults after a round trip.
	 */
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public void setJson(JSONObject source) throws JSONException {
		super.setJson(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<JsonMenuData> CREATOR = new Parcelable.Creator<JsonMenuData>() {
		@Override
		public JsonMenuData createFromParcel(Parcel source) {
			return new JsonMenuData(source);
		}

		@Override
		public JsonMenuData[] newArray(int size) {
			return new JsonMenuData[size];
		}
	};
}
