/*
 * Holds the same win summary as JsonGoodNews but is based on JsonBase. It fills its fields in the
 * setJsonBody hook rather than in setJson. The Parcel methods carry count, money, currency unit
 * and name after the base fields, and only winCount and winMoney are ever read from JSON.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGoodNewsInSchedule extends JsonBase {
	public long winCount;
	public String winMoney = "0";
	public String currencyUnit = "";
	public String name;

	public JsonGoodNewsInSchedule() {
		super();
	}

	JsonGoodNewsInSchedule(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonGoodNewsInSchedule> CREATOR = new Parcelable.Creator<JsonGoodNewsInSchedule>() {

		public JsonGoodNewsInSchedule createFromParcel(Parcel in) {
			return new JsonGoodNewsInSchedule(in);
		}

		public JsonGoodNewsInSchedule[] newArray(int size) {
			return new JsonGoodNewsInSchedule[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order winCount, winMoney, currencyUnit, name must match readParcel field for field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(winCount);
		dest.writeString(winMoney);
		dest.writeString(currencyUnit);
		dest.writeString(name);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		winCount = in.readLong();
		winMoney = in.readString();
		currencyUnit = in.readString();
		name = in.readString();
	}

	@Override
	protected void setJsonBody(JSONObject jObject) throws JSONException {
		// Only keys that are present overwrite a field, so winMoney otherwise stays "0".
		if (jObject.has("winCount")) {
			winCount = jObject.optLong("winCount");
		}
		if (jObject.has("winMoney")) {
			winMoney = jObject.optString("winMoney");
		}
	}
}
