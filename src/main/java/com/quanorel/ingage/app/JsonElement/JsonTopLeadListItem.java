/*
 * Holds one lead row of a search result, read from JSON by key and copied to and from an Android
 * Parcel after the JsonElementTitle data. Unlike the other row types, it takes name straight from
 * a "name" key, and it writes that name to the Parcel itself.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopLeadListItem extends JsonElementTitle {
	public String post;
	/** 公司名称 */
	public String companyName;
	/**
	 * ownerId is a String here, read with optString, so a numeric JSON value arrives as its text
	 * form, for example 42 becomes "42".
	 */
	public String ownerId;
	/** 是否有查看权限 */
	public boolean canView;
	/** 创建日期 */
	public long createdAt;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The order id, name, companyName, post, ownerId, canView, createdAt must match readParcel
		// one for one.
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(companyName);
		dest.writeString(post);
		dest.writeString(ownerId);
		// canView is sent as 1 or 0, and readParcel treats only 1 as true.
		dest.writeInt(canView ? 1 : 0);
		dest.writeLong(createdAt);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		id = source.readLong();
		name = source.readString();
		companyName = source.readString();
		post = source.readString();
		ownerId = source.readString();
		canView = (source.readInt() == 1);
		createdAt = source.readLong();
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		if (jsonObject.has("id")) {
			id = jsonObject.optLong("id");
		}
		if (jsonObject.has("name")) {
			name = jsonObject.optString("name");
		}
		if (jsonObject.has("companyName")) {
			companyName = jsonObject.optString("companyName");
		}
		if (jsonObject.has("post")) {
			post = jsonObject.optString("post");
		}
		if (jsonObject.has("ownerId")) {
			ownerId = jsonObject.optString("ownerId");
		}
		if (jsonObject.has("canView")) {
			canView = jsonObject.optBoolean("canView");
		}
		// No has check here, so a missing or non-numeric "createdAt" sets the field to 0 and
		// replaces any earlier value.
		createdAt = jsonObject.optLong("createdAt");
	}
}
