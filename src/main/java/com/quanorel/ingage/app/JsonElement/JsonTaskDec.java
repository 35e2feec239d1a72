/*
 * Carries one task id read from the JSON "taskId" key and parcelled after the JsonBase fields,
 * exposed through getTaskId.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTaskDec extends JsonBase {
	private long taskId;
	public static final Parcelable.Creator<JsonTaskDec> CREATOR = new Parcelable.Creator<JsonTaskDec>() {
		@Override
		public JsonTaskDec createFromParcel(Parcel source) {
			return new JsonTaskDec(source);
		}

		@Override
		public JsonTaskDec[] newArray(int size) {
			return new JsonTaskDec[size];
		}
	};

	public JsonTaskDec() {
		super();
	}
    
	public long getTaskId() {
		return taskId;
	}
	
	JsonTaskDec(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(taskId);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Must match writeToParcel: base fields first, then the long taskId.
		this.taskId = in.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// Without "taskId" the id stays 0 on a new object; a non-numeric value makes getLong throw
		// JSONException.
		if(json.has("taskId"))
			taskId = json.getLong("taskId");
	}
}
