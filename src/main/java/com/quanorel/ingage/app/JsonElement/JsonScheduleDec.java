/*
 * Holds a single schedule id taken from a JSON response body, and carries it through a Parcel
 * after the JsonBase state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonScheduleDec extends JsonBase {

	private long scheduleId;

	public long getScheduleId() {
		return scheduleId;
	}

	public JsonScheduleDec() {
	}

	JsonScheduleDec(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(scheduleId);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Read right after the superclass state, at the same position writeToParcel writes it.
		scheduleId = in.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// An absent key leaves scheduleId unchanged, which is 0 on a new object. getLong throws
		// JSONException when the value can't be read as a number.
		if (json.has("scheduleId")) {
			this.scheduleId = json.getLong("scheduleId");
		}
	}

	public static final Parcelable.Creator<JsonScheduleDec> CREATOR = new Parcelable.Creator<JsonScheduleDec>() {
		public JsonScheduleDec createFromParcel(Parcel source) {
			return new JsonScheduleDec(source);
		}

		public JsonScheduleDec[] newArray(int size) {
			return new JsonScheduleDec[size];
		}
	};
}
