/*
 * Holds a list of visit records parsed from the JSON "customizes" array and carries that list,
 * plus an int count, across Android parcels. setJsonBody fills the list, and getList returns a new
 * list holding the same records widened to the title type.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitRecords extends JsonEntities {

	public static final Parcelable.Creator<JsonVisitRecords> CREATOR = new JsonVisitRecordsCreator();
	ArrayList<JsonVisitRecord> records;
	int count;

	public JsonVisitRecords() {
		records = new ArrayList<JsonVisitRecord>();
	}

	/**
	 * The list is allocated first, and readParcel then replaces it with the one read from the
	 * parcel.
	 */
	JsonVisitRecords(Parcel in) {
		records = new ArrayList<JsonVisitRecord>();
		readParcel(in);
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> result = new ArrayList<JsonElementTitle>();
		result.addAll(records);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the parent's fields, then the list, then count; readParcel must read them in this
	 * same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(records);
		dest.writeInt(count);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		records = source.readArrayList(JsonVisitRecord.class.getClassLoader());
		count = source.readInt();
	}

	/**
	 * Each array element becomes a new JsonVisitRecord appended in array order; when the key is
	 * absent the list is left unchanged.
	 */
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException{
		if(json.has("customizes")) {
			JSONArray jsonRecords = json.getJSONArray("customizes");
			for (int i = 0; i < jsonRecords.length(); i++) {
				JsonVisitRecord re = new JsonVisitRecord();
				re.setJson(jsonRecords.getJSONObject(i));
				this.records.add(re);
			}
		}
	}
}
