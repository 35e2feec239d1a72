/*
 * Parses a response body holding shared timeMillis, lateCount and leaveCount values plus an
 * attendanceRecords array into a list of JsonAttendanceRecord rows. The list is then moved through
 * a Parcel. Each row is built with its array index as the days argument, so only index 0 receives
 * the shared values.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAttendanceRecords extends JsonBase {

	/**
	 * Initialized at declaration, so the list is non-null before readParcel runs in the Parcel
	 * constructor. readList appends to it rather than replacing it.
	 */
	public ArrayList<JsonAttendanceRecord> attendanceRecords = new ArrayList<JsonAttendanceRecord>();

	public JsonAttendanceRecords() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(attendanceRecords);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		in.readList(attendanceRecords, JsonAttendanceRecord.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		// Missing keys fall back to an empty string and zero counts, which index 0 then stores in
		// place of server values.
		String timeMillis = "";
		if (jsonBody.has("timeMillis")) {
			timeMillis = jsonBody.optString("timeMillis");
		}
		int lateCount = 0;
		if (jsonBody.has("lateCount")) {
			lateCount = jsonBody.optInt("lateCount");
		}
		int leaveCount = 0;
		if (jsonBody.has("leaveCount")) {
			leaveCount = jsonBody.optInt("leaveCount");
		}

		if (jsonBody.has("attendanceRecords")) {
			JSONArray array = jsonBody.getJSONArray("attendanceRecords");
			// For an array of three, rows 1 and 2 get an empty timeMillis and zero counts. A
			// missing attendanceRecords key leaves the list empty, and a non-object element makes
			// getJSONObject throw.
			for (int i = 0; i < array.length(); ++i) {
				JsonAttendanceRecord element = new JsonAttendanceRecord();
				element.setJson(array.getJSONObject(i), i, timeMillis, lateCount, leaveCount);
				attendanceRecords.add(element);
			}
		}
	}

	public final static Parcelable.Creator<JsonAttendanceRecords> CREATOR = new Parcelable.Creator<JsonAttendanceRecords>() {
		@Override
		public JsonAttendanceRecords createFromParcel(Parcel source) {
			return new JsonAttendanceRecords(source);
		}

		@Override
		public JsonAttendanceRecords[] newArray(int size) {
			return new JsonAttendanceRecords[size];
		}
	};

	JsonAttendanceRecords(Parcel in) {
		readParcel(in);
	}
}
