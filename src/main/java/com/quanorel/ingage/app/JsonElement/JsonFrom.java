/*
 * Describes an origin place: an id, a belonging id and name, an address, and optional coordinates
 * taken from a nested "position" object. Its Parcel and JSON methods replace the superclass's
 * versions without calling them, so only the fields handled here are set or transferred.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFrom extends JsonElementTitle {
	public long belongId;
	public String belongName = "";
	public String address;
	public String latitude;
	public String longitude;

	public JsonFrom() {
		super();
	}

	public JsonFrom(Parcel p) {
		readParcel(p);
	}

	public static final Parcelable.Creator<JsonFrom> CREATOR = new Parcelable.Creator<JsonFrom>() {

		public JsonFrom createFromParcel(Parcel p) {
			return new JsonFrom(p);
		}

		public JsonFrom[] newArray(int size) {
			return new JsonFrom[size];
		}
	};

	@Override
	public void readParcel(Parcel p) {
		// Reads in the same order writeToParcel writes: id, belongId, name, belongName, address.
		id = p.readLong();
		belongId = p.readLong();
		name = p.readString();
		belongName = p.readString();
		address = p.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(belongId);
		dest.writeString(name);
		dest.writeString(belongName);
		dest.writeString(address);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		id = json.optLong("id");
		belongId = json.optLong("belongId");
		name = json.optString("name");
		belongName = json.optString("belongName");
		address = json.optString("address");
		// Coordinates are kept as strings. If "position" is missing or is not an object, latitude
		// and longitude keep their previous values.
		if (json.has("position")) {
			JSONObject jsonPosition = json.optJSONObject("position");
			if (jsonPosition != null) {
				latitude = jsonPosition.optString("lat");
				longitude = jsonPosition.optString("lon");
			}

		}
	}

}
