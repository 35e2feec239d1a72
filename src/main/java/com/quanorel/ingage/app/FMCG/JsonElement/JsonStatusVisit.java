/*
 * Parses the state of one visit from JSON: a plan id, status, record id and start time. It carries
 * those four values through a Parcel.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStatusVisit extends JsonElementTitle {
	long status;
	long recordId;
	long startAt;
	

	public long getStatus() {
		return status;
	}

	public long getRecordId() {
		return recordId;
	}
	
	public long getStartAt() {
		return startAt;
	}

	public static final Parcelable.Creator<JsonStatusVisit> CREATOR = new JsonStatusVisitCreator();
	public JsonStatusVisit() {
		super();
	}
	
	JsonStatusVisit(Parcel in) {
		super();
		readParcel(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// planId replaces the id filled by super.setJson only when present; status likewise keeps
		// its old value when absent.
		if(json.has("planId"))
			id = json.optLong("planId");
		if(json.has("status")){
			status = json.optLong("status");
		}
		// startAt and recordId fall back to 0 when absent.
		startAt = json.optLong("startAt");
		recordId = json.optLong("recordId");
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these four longs are written, in the same order readParcel reads them.
		dest.writeLong(id);
		dest.writeLong(status);
		dest.writeLong(recordId);
		dest.writeLong(startAt);
	}
	@Override
	public void readParcel(Parcel source) {
		id = source.readLong();
		status = source.readLong();
		recordId = source.readLong();
		startAt = source.readLong();
	}

	
}
