/*
 * Reads a single record id from a response body and keeps it, after the base fields, across a
 * Parcel.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecordResult extends JsonBase{
	public long recordId;
	public static final Parcelable.Creator<JsonRecordResult> CREATOR = new JsonRecordResultCreator();
	public JsonRecordResult() {
		super();
	}
	public JsonRecordResult(Parcel json) {
		super();
		readParcel(json);
	}
	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		recordId = source.readLong();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(recordId);
	}
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A missing or non-numeric id leaves recordId at 0.
		recordId = json.optLong("id");
	}

	
}
