/*
 * Parses the data needed to start a visit: the list of visit types and, when a lastRecord is
 * present, the previous record's id, creation time, period and user. setJsonBody appends to
 * visitTypes without clearing them. The lastRecord fields keep their previous values when the key
 * is missing. readParcel reads fields in exactly the order writeToParcel writes them.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitPrepare extends JsonBase {

	public ArrayList<JsonVisitType> visitTypes = new ArrayList<JsonVisitType>();

	public JsonVisitPrepare() {
	}

	JsonVisitPrepare(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject obj) throws JSONException {
		// optJSONArray gives null when the key is missing or not an array, and entries that are
		// not objects are skipped.
		JSONArray arr = obj.optJSONArray("visitTypeList");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject innerObj = arr.optJSONObject(i);
				if (innerObj != null) {
					JsonVisitType type = new JsonVisitType();
					type.setJson(innerObj);
					visitTypes.add(type);
				}
			}
		}
		if (obj.has("lastRecord")) {
			JSONObject lastRecord = obj.getJSONObject("lastRecord");
			lastRecordId = lastRecord.optLong("id");
			createdAt = lastRecord.optLong("createdAt");
			period = lastRecord.optLong("period");
			// lastRecordUser stays null without visitUser; writeParcelable and readParcelable
			// carry that null through.
			if (lastRecord.has("visitUser")) {
				lastRecordUser = new JsonUser();
				lastRecordUser.setJson(lastRecord.getJSONObject("visitUser"));
			}
		}

	}

	public long lastRecordId;
	public long createdAt;
	public long period;
	public JsonUser lastRecordUser;

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel source) {
		// visitTypes and the last-record fields go through a Parcel.
		visitTypes = source.readArrayList(JsonVisitType.class.getClassLoader());
		lastRecordId = source.readLong();
		createdAt = source.readLong();
		period = source.readLong();
		lastRecordUser = source.readParcelable(JsonUser.class.getClassLoader());

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(visitTypes);
		dest.writeLong(lastRecordId);
		dest.writeLong(createdAt);
		dest.writeLong(period);
		dest.writeParcelable(lastRecordUser, flags);
	}

	public static final Parcelable.Creator<JsonVisitPrepare> CREATOR = new JsonVisitPrepareCreator();
}
