/*
 * Market list response type that adds nothing to JsonItems: JSON parsing and parcel reading and
 * writing all delegate to the superclass, and CREATOR supplies instances of this concrete type
 * when a parcel is unpacked.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMarketItems extends JsonItems {
	@Override
	protected void setJsonBody(JSONObject json_body) throws JSONException {
		super.setJsonBody(json_body);
	}

	public JsonMarketItems() {
	}

	/**
	 * Used by CREATOR; reads the superclass state straight from the parcel.
	 */
	public JsonMarketItems(Parcel source) {
		readParcel(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
	}

	public static final Parcelable.Creator<JsonMarketItems> CREATOR = new Parcelable.Creator<JsonMarketItems>() {
		@Override
		public JsonMarketItems createFromParcel(Parcel source) {
			return new JsonMarketItems(source);
		}

		@Override
		public JsonMarketItems[] newArray(int size) {
			return new JsonMarketItems[size];
		}
	};
}
