/*
 * Holds one period's money figures for a trend map: period month and name, amount, count, order,
 * user and finish rate. JSON parsing and Parcel transfer both run the superclass first, then
 * handle these eight fields in one sequence that writeToParcel and readParcel must keep identical.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrendMapMoney extends JsonElementTitle {
	public int periodMonth;
	public String periodName;
	/**
	 * Read with getLong, so amounts beyond int range are kept.
	 */
	public long money;
	public int count;
	public int ord;
	public int userId;
	public String userName;
	/**
	 * Read with getInt, so a fractional JSON value such as 85.6 becomes 85.
	 */
	public int finishRate;// 完成率

	public JsonTrendMapMoney() {
	}

	JsonTrendMapMoney(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonTrendMapMoney> CREATOR = new Parcelable.Creator<JsonTrendMapMoney>() {

		@Override
		public JsonTrendMapMoney createFromParcel(Parcel source) {
			return new JsonTrendMapMoney(source);
		}

		@Override
		public JsonTrendMapMoney[] newArray(int size) {
			return new JsonTrendMapMoney[size];
		}
	};

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(periodMonth);
		dest.writeString(periodName);
		dest.writeLong(money);
		dest.writeInt(count);
		dest.writeInt(ord);
		dest.writeInt(userId);
		dest.writeString(userName);
		dest.writeInt(finishRate);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.periodMonth = in.readInt();
		this.periodName = in.readString();
		this.money = in.readLong();
		this.count = in.readInt();
		this.ord = in.readInt();
		this.userId = in.readInt();
		this.userName = in.readString();
		this.finishRate = in.readInt();
	}

	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Each field is taken only if its key exists; getInt, getLong and getString throw
		// JSONException on an unusable value, which stops the remaining fields from being read.
		if (json.has("periodMonth")) {
			this.periodMonth = json.getInt("periodMonth");
		}
		if (json.has("periodName")) {
			this.periodName = json.getString("periodName");
		}
		if (json.has("money")) {
			this.money = json.getLong("money");
		}
		if (json.has("count")) {
			this.count = json.getInt("count");
		}
		if (json.has("ord")) {
			this.ord = json.getInt("ord");
		}
		if (json.has("userId")) {
			this.userId = json.getInt("userId");
		}
		if (json.has("userName")) {
			this.userName = json.getString("userName");
		}
		if (json.has("finishRate")) {
			this.finishRate = json.getInt("finishRate");
		}
	}
}
