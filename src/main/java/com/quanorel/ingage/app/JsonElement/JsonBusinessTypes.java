/*
 * A business type made of an id, a belongId and a name, filled from JSON or rebuilt from a Parcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBusinessTypes extends JsonElementTitle {

	public String typeName;
	public int belongId;
	public static final Parcelable.Creator<JsonBusinessTypes> CREATOR = new Creator<JsonBusinessTypes>() {
		@Override
		public JsonBusinessTypes createFromParcel(Parcel source) {
			return new JsonBusinessTypes(source);
		}

		@Override
		public JsonBusinessTypes[] newArray(int size) {
			return new JsonBusinessTypes[size];
		}
	};

	/**
	 * belongId is written before typeName; readParcel must read them in that same order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(belongId);
		out.writeString(typeName);

	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		belongId = in.readInt();
		typeName = in.readString();
	}

	public JsonBusinessTypes() {
		super();
	}

	public JsonBusinessTypes(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// super.setJson is not called, so only these three keys are read; missing keys give 0 or
		// an empty string.
		id = json.optLong("id");
		belongId = json.optInt("belongId");
		typeName = json.optString("typeName");
	}

}
