/*
 * Holds a win summary (count, money amount as a string, currency unit and name) on top of the
 * title fields of its superclass. setJson takes only winCount and winMoney from the JSON. The
 * Parcel methods carry all four fields after the superclass's fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGoodNews extends JsonElementTitle {
	public long winCount;
	/**
	 * Defaults to "0", so a response without "winMoney" still leaves a numeric-looking string.
	 */
	public String winMoney = "0";
	public String currencyUnit = "";
	public String name;

	public JsonGoodNews() {
		super();
	}

	JsonGoodNews(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonGoodNews> CREATOR = new Parcelable.Creator<JsonGoodNews>() {

		public JsonGoodNews createFromParcel(Parcel in) {
			return new JsonGoodNews(in);
		}

		public JsonGoodNews[] newArray(int size) {
			return new JsonGoodNews[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order winCount, winMoney, currencyUnit, name must match readParcel.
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
	public void setJson(JSONObject jObject) throws JSONException {
		super.setJson(jObject);
		// Each field changes only when its key exists, so the defaults survive partial JSON.
		if (jObject.has("winCount")) {
			winCount = jObject.optLong("winCount");
		}
		if (jObject.has("winMoney")) {
			winMoney = jObject.optString("winMoney");
		}
	}
}
