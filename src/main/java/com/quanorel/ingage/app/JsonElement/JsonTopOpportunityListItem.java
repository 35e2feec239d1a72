/*
 * Holds one opportunity row of a search result, setting each field only when its JSON key is
 * present and copying the fields through an Android Parcel after the JsonElementTitle data.
 * writeToParcel and readParcel handle the same ten fields in the same order and types.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTopOpportunityListItem extends JsonElementTitle {
	public String opportunityName;

	public long accountId;

	/**
	 * An int read with optInt, so a decimal amount is truncated, for example 1500.75 becomes 1500.
	 */
	public int money;

	public long ownerId;

	public boolean canView;

	public long closeDate;

	public String saleStageId;

	/**
	 * Kept as a String; optString turns a numeric JSON value into text, so 30 becomes "30".
	 */
	public String winRate;

	public long createdAt;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(opportunityName);
		dest.writeLong(accountId);
		// Each write here pairs with the read at the same position in readParcel, including the
		// int for money and the longs around it.
		dest.writeInt(money);
		dest.writeLong(ownerId);
		// canView is sent as 1 or 0, and only 1 reads back as true.
		dest.writeInt(canView ? 1 : 0);
		dest.writeLong(closeDate);
		dest.writeString(saleStageId);
		dest.writeString(winRate);
		dest.writeLong(createdAt);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		id = source.readLong();
		opportunityName = source.readString();
		accountId = source.readLong();
		money = source.readInt();
		ownerId = source.readLong();
		canView = (source.readInt() == 1);
		closeDate = source.readLong();
		saleStageId = source.readString();
		winRate = source.readString();
		createdAt = source.readLong();
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		if (jsonObject.has("id")) {
			id = jsonObject.optLong("id");
		}
		if (jsonObject.has("opportunityName")) {
			opportunityName = jsonObject.optString("opportunityName");
			// Copies the opportunity name into the inherited name field, so the generic title
			// shows it.
			name = opportunityName;
		}
		if (jsonObject.has("accountId")) {
			accountId = jsonObject.optLong("accountId");
		}
		if (jsonObject.has("money")) {
			money = jsonObject.optInt("money");
		}
		if (jsonObject.has("ownerId")) {
			ownerId = jsonObject.optLong("ownerId");
		}
		if (jsonObject.has("canView")) {
			canView = jsonObject.optBoolean("canView");
		}
		if (jsonObject.has("closeDate")) {
			// A present but non-numeric "closeDate" gives 0, while a missing key keeps the current
			// value.
			closeDate = jsonObject.optLong("closeDate");
		}
		if (jsonObject.has("saleStageId")) {
			saleStageId = jsonObject.optString("saleStageId");
		}
		if (jsonObject.has("winRate")) {
			winRate = jsonObject.optString("winRate");
		}
		if (jsonObject.has("createdAt")) {
			createdAt = jsonObject.optLong("createdAt");
		}
	}
}
