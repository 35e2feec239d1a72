/*
 * Reads one partake status's id and name from JSON. It adds no parcel methods, so the parent's
 * writeToParcel and readParcel define the parcel layout, and the Parcel constructor rebuilds it
 * through readParcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One partake status of a campaign's members ("partakeStatuses"): its id and name.
 */
public class JsonAccountPartake extends JsonElementTitle {

	public static final Parcelable.Creator<JsonAccountPartake> CREATOR = new Parcelable.Creator<JsonAccountPartake>() {
		@Override
		public JsonAccountPartake createFromParcel(Parcel source) {
			return new JsonAccountPartake(source);
		}

		@Override
		public JsonAccountPartake[] newArray(int size) {
			return new JsonAccountPartake[size];
		}
	};

	public JsonAccountPartake() {
	}

	protected JsonAccountPartake(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// These run after super.setJson, so they replace any id or name the parent set. A missing
		// key gives 0 or an empty string.
		id = json.optLong("id");
		name = json.optString("name");
	}
}
