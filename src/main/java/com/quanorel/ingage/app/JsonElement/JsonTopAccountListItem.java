/*
 * Holds one account row of a search result, filling its fields from JSON by key and copying them
 * to and from an Android Parcel after the JsonElementTitle data. The write and read methods must
 * handle the same fields in the same order, because Parcel values carry no names.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopAccountListItem extends JsonElementTitle {
	public String accountName;
	public long ownerId;
	public String level;
	public long createdAt;
	public boolean canView;
	public String employeeNumber;
	public long phone;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(accountName);
		dest.writeLong(ownerId);
		dest.writeString(level);
		dest.writeLong(createdAt);
		// canView travels as an int, 1 for true and 0 for false, and readParcel turns only 1 back
		// into true.
		dest.writeInt(canView ? 1 : 0);
		dest.writeString(employeeNumber);
		dest.writeLong(phone);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		id = source.readLong();
		accountName = source.readString();
		ownerId = source.readLong();
		level = source.readString();
		createdAt = source.readLong();
		canView = (source.readInt() == 1);
		employeeNumber = source.readString();
		phone = source.readLong();
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		// Each key is checked with has, so fields missing from the JSON keep their current values
		// instead of being reset to opt defaults such as 0 or an empty string.
		if (jsonObject.has("id")) {
			id = jsonObject.optLong("id");
		}
		if (jsonObject.has("accountName")) {
			accountName = jsonObject.optString("accountName");
			// Copies the account name into the inherited name field, so code that reads the
			// generic title sees the account name.
			name = accountName;
		}
		if (jsonObject.has("ownerId")) {
			ownerId = jsonObject.optLong("ownerId");
		}
		if (jsonObject.has("level")) {
			level = jsonObject.optString("level");
		}
		if (jsonObject.has("createdAt")) {
			createdAt = jsonObject.optLong("createdAt");
		}
		if (jsonObject.has("canView")) {
			canView = jsonObject.optBoolean("canView");
		}
		if (jsonObject.has("employeeNumber")) {
			employeeNumber = jsonObject.optString("employeeNumber");
		}
		if (jsonObject.has("phone")) {
			phone = jsonObject.optLong("phone");
		}
	}

}
