/*
 * Describes one sales parameter with an id, a type number and a name. It is filled from JSON after
 * the superclass fields, or passed through a Parcel in the same order after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSalesParameters extends JsonElementTitle {

	/**
	 * This field hides the id inherited from JsonElementTitle. Code that reaches the object
	 * through a JsonSalesParameters reference reads and writes this one.
	 */
	public long id;
	public long parameterType;
	public String parameterName;

	public JsonSalesParameters() {
	}

	public static final Parcelable.Creator<JsonSalesParameters> CREATOR = new Parcelable.Creator<JsonSalesParameters>() {
		public JsonSalesParameters createFromParcel(Parcel source) {
			return new JsonSalesParameters(source);
		}

		public JsonSalesParameters[] newArray(int size) {
			return new JsonSalesParameters[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeLong(parameterType);
		dest.writeString(parameterName);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		id = in.readLong();
		parameterType = in.readLong();
		parameterName = in.readString();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// optLong and optString give 0 or an empty string for absent keys, so parameterName is
		// never null after parsing.
		id = json.optLong("id");
		parameterType = json.optLong("parameterType");
		parameterName = json.optString("parameterName");
	}

	JsonSalesParameters(Parcel in) {
		readParcel(in);
	}

}
