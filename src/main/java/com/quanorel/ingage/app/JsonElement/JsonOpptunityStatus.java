/*
 * One stage option carrying an id, a display name, a status value and a win rate. It is filled
 * from JSON on top of the parent's fields and parceled in the same field order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpptunityStatus extends JsonElementTitle {
	/**
	 * Stays -1 when the JSON has no "id", which tells it apart from a parsed id.
	 */
	public long id = -1;
	public String name;
	public long stageId;
	public int winRate;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		// A null object leaves every field at its default, and the parent parse is skipped too.
		if (obj != null) {
			super.setJson(obj);
			if (obj.has("id")) {
				this.id = obj.getLong("id");
			}
			if (obj.has("stageName")) {
				this.name = obj.getString("stageName");
			}
			if (obj.has("status")) {
				// stageId is read from the "status" key, not from a key named after the field.
				this.stageId = obj.optLong("status");
			}
			if (obj.has("winRate")) {
				this.winRate = obj.optInt("winRate");
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeLong(stageId);
		dest.writeInt(winRate);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.id = in.readLong();
		this.name = in.readString();
		this.stageId = in.readLong();
		this.winRate = in.readInt();
	}

	public static final Parcelable.Creator<JsonOpptunityStatus> CREATOR = new Parcelable.Creator<JsonOpptunityStatus>() {

		@Override
		public JsonOpptunityStatus createFromParcel(Parcel source) {
			return new JsonOpptunityStatus(source);
		}

		@Override
		public JsonOpptunityStatus[] newArray(int size) {
			return new JsonOpptunityStatus[size];
		}
	};

	JsonOpptunityStatus(Parcel in) {
		readParcel(in);
	}

	public JsonOpptunityStatus() {
		super();
	}

}
