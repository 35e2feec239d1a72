/*
 * Carries a trend account entry whose name doubles as its title, built from JSON or restored from
 * a Parcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrendItemAccounts extends JsonElementTitle {

	public JsonTrendItemAccounts() {
	}
	
	JsonTrendItemAccounts(Parcel in) {
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonTrendItemAccounts> CREATOR = new Parcelable.Creator<JsonTrendItemAccounts>() {

		@Override
		public JsonTrendItemAccounts createFromParcel(Parcel source) {
			return new JsonTrendItemAccounts(source);
		}

		@Override
		public JsonTrendItemAccounts[] newArray(int size) {
			return new JsonTrendItemAccounts[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Name then id, the order readParcel expects after the superclass data.
		super.writeToParcel(dest, flags);
		dest.writeString(name);
		dest.writeLong(id);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.name = in.readString();
		this.id = in.readLong();
	}

	/**
	 * Skips the superclass setJson, so only name, title and id come from JSON; optString and
	 * optLong give "" and 0 for absent keys, e.g. {"id":7} yields name "", title "", id 7.
	 */
	@Override
	public void setJson(JSONObject json) throws JSONException {
		this.name = json.optString("name");
		this.title = name;
		this.id = json.optLong("id");
	}
}
