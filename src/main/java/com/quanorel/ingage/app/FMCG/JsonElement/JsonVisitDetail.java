/*
 * Describes one visit record, built from JSON and passed through a Parcel. setJsonBody reads the
 * id, entity type, deleted flag and account name with lenient defaults, then the optional user and
 * the item list. The Parcel carries every field, including the two locations and three times, in
 * one fixed order after the parent's data.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitDetail extends JsonBase {
	/**
	 * All of these read as 0 when the JSON lacks the key, because setJsonBody uses optLong.
	 */
	public long id, entityTypeId, timeFirst, timeSecond,timeThird;
	public String entityTypeName,accountName;
	public boolean deleted;
	public JsonLocation locationFirst, locationSecond;
	public ArrayList<JsonItem> itemList = new ArrayList<>();
	public JsonUser user;
	
	public JsonVisitDetail() {
		super();
		deleted = false;
	}
	
	public JsonVisitDetail(Parcel in) {
		this.readParcel(in);
	}

	/**
	 * The order must mirror writeToParcel, where locationSecond comes before locationFirst. Any
	 * nonzero int read back gives deleted true.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		entityTypeId = in.readLong();
		entityTypeName = in.readString();
		itemList = in.readArrayList(JsonItem.class.getClassLoader());
		user = in.readParcelable(JsonUser.class.getClassLoader());
		locationSecond = in.readParcelable(JsonLocation.class.getClassLoader());
		locationFirst = in.readParcelable(JsonLocation.class.getClassLoader());
		timeFirst = in.readLong();
		timeSecond = in.readLong();
		accountName = in.readString();
		timeThird = in.readLong();
		deleted = in.readInt() != 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeLong(entityTypeId);
		dest.writeString(entityTypeName);
		dest.writeList(itemList);
		dest.writeParcelable(user, flags);
		dest.writeParcelable(locationSecond, flags);
		dest.writeParcelable(locationFirst, flags);
		dest.writeLong(timeFirst);
		dest.writeLong(timeSecond);
		dest.writeString(accountName);
		dest.writeLong(timeThird);
		dest.writeInt(deleted ? 1 : 0);
	}

	/**
	 * id, entityTypeId, entityTypeName, deleted and accountName are overwritten on every parse,
	 * with 0, "" or false when their key is missing.
	 */
	@Override
	protected void setJsonBody(JSONObject jObj) throws JSONException {
		id = jObj.optLong("id");
		entityTypeId = jObj.optLong("entityTypeId");
		entityTypeName = jObj.optString("entityTypeName");
		// The flag is read from the key "delete", not "deleted".
		deleted = jObj.optBoolean("delete");
		accountName = jObj.optString("accountName");


		if (jObj.has("user")) {
			user = new JsonUser();
			user.setJson(jObj.getJSONObject("user"));
		}

		// Items are appended, and getJSONObject throws if an entry is not an object.
		if (jObj.has("itemList")) {
			JSONArray ja = jObj.getJSONArray("itemList");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject obj = ja.getJSONObject(i);
				JsonItem item = new JsonItem();
				item.setJson(obj);
				itemList.add(item);
			}
		}
	}
	
	public static final Parcelable.Creator<JsonVisitDetail> CREATOR = new JsonVisitDetailCreator();
}
