/*
 * Wraps a single JsonOpportunity, parsed from the whole JSON body passed to setJsonBody, and
 * passes it through a Parcel as a nested parcelable after the base class's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpportunityDec extends JsonBase {
	/**
	 * Stays null until setJsonBody runs or readParcel reads a non-null value, so
	 * getJsonOpportunity returns null on an unfilled object.
	 */
	private JsonOpportunity jsonOpportunity;

	public JsonOpportunityDec() {

	}

	JsonOpportunityDec(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(jsonOpportunity, i);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		jsonOpportunity = parcel.readParcelable(JsonOpportunity.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		jsonOpportunity = new JsonOpportunity();
		jsonOpportunity.setJson(jsonObject);
	}

	public static final Parcelable.Creator<JsonOpportunityDec> CREATOR = new JsonOpportunityDecCreator();

	public JsonOpportunity getJsonOpportunity() {
		return jsonOpportunity;
	}
}
