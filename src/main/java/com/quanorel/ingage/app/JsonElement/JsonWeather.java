/*
 * Holds a weather reading: low and high values and a description as strings, plus a numeric time,
 * parsed from JSON and passed through Parcels in the order low, high, text, time.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWeather extends JsonBase {

	public JsonWeather() {
	}
	
	JsonWeather(Parcel in) {
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonWeather> CREATOR = new Parcelable.Creator<JsonWeather>() {

		@Override
		public JsonWeather createFromParcel(Parcel source) {
			return new JsonWeather(source);
		}

		@Override
		public JsonWeather[] newArray(int size) {
			return new JsonWeather[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match readParcel, after the JsonBase state.
		super.writeToParcel(dest, flags);
		dest.writeString(low);
		dest.writeString(high);
		dest.writeString(text);
		dest.writeLong(time);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.low = in.readString();
		this.high = in.readString();
		this.text = in.readString();
		this.time = in.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// optString and optLong give "" and 0 for missing keys, so JSON never leaves these fields
		// null; e.g. {"low":"3"} sets low "3", high "", text "", time 0.
		this.low = json.optString("low");
		this.high = json.optString("high");
		this.text = json.optString("text");
		this.time = json.optLong("time");
	}

	public String low = "";//最低气温  
	public String high = "";//最高气温  
	public String text = "";//气温信息   

	/**
	 * Taken from JSON as a long with no unit conversion.
	 */
	public long time = 0;
}
