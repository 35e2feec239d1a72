/*
 * Represents a department that adds no fields of its own. Parcelling is left wholly to the
 * superclass. setJson reads id and name into inherited fields after the superclass has read its
 * own keys.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDapartment extends JsonElementTitle {

	public JsonDapartment(Parcel source) {
		readParcel(source);
	}

	public JsonDapartment() {

	}

	public static final Parcelable.Creator<JsonDapartment> CREATOR = new Creator<JsonDapartment>() {

		@Override
		public JsonDapartment createFromParcel(Parcel source) {
			return new JsonDapartment(source);
		}

		@Override
		public JsonDapartment[] newArray(int size) {

			return new JsonDapartment[size];
		}

	};

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public void readParcel(Parcel source) {
		super.readParcel(source);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// optLong yields 0 when the key is missing, so an absent id reads as 0.
		this.id = json.optLong("id");
		this.name = json.optString("name");

	}
}
