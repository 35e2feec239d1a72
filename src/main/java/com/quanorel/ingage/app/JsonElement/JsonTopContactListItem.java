/*
 * Holds one contact row of a search result, setting each field only when its key is present in the
 * JSON and copying the fields to and from an Android Parcel after the JsonElementTitle data. The
 * write and read sequences must stay identical in field order and type.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopContactListItem extends JsonElementTitle {
	/** 名称 */
	public String contactName;
	/** 客户id */
	public String accountId;
	/** 职位 */
	public String post;
	/** 联系电话 */
	public String mobile;
	/** 是否可查看 */
	public boolean canView;
	/** 创建日期 */
	public long createdAt;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// id is inherited; it comes right after the superclass data here and must be read back at
		// the same place.
		dest.writeLong(id);
		dest.writeString(contactName);
		dest.writeString(accountId);
		dest.writeString(post);
		dest.writeString(mobile);
		// canView is sent as 1 or 0, and only 1 reads back as true.
		dest.writeInt(canView ? 1 : 0);
		dest.writeLong(createdAt);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		id = source.readLong();
		contactName = source.readString();
		accountId = source.readString();
		post = source.readString();
		mobile = source.readString();
		canView = (source.readInt() == 1);
		createdAt = source.readLong();
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		if (jsonObject.has("id")) {
			id = jsonObject.optLong("id");
		}
		if (jsonObject.has("contactName")) {
			contactName = jsonObject.optString("contactName");
			// Copies the contact name into the inherited name field, so the generic title shows
			// the contact name.
			name = contactName;
		}
		if (jsonObject.has("accountId")) {
			accountId = jsonObject.optString("accountId");
		}
		if (jsonObject.has("post")) {
			post = jsonObject.optString("post");
		}
		if (jsonObject.has("mobile")) {
			mobile = jsonObject.optString("mobile");
		}
		if (jsonObject.has("canView")) {
			canView = jsonObject.optBoolean("canView");
		}
		if (jsonObject.has("createdAt")) {
			createdAt = jsonObject.optLong("createdAt");
		}
	}

}
