/*
 * Holds one reason entry: a numeric id plus name, type and dummy-type strings, filled from JSON
 * and copied through a Parcel. setJson is overridden to read those four keys directly, and
 * setJsonBody does nothing. The Parcel stream holds the base class state followed by the four
 * fields in a fixed order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 业务字典的基本类
 * 
 */
public class JsonReleaseReason extends JsonBase {

	public int releaseId;

	public String parameterName;

	public String parameterType;

	public String dummyType;

	public JsonReleaseReason() {
	}

	JsonReleaseReason(Parcel p) {
		super();
		readParcel(p);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
    public void setJson(JSONObject obj) throws JSONException {
		// Missing keys give 0 for releaseId and empty strings for the text fields.
		releaseId = obj.optInt("id");
		parameterName = obj.optString("parameterName");
		parameterType = obj.optString("parameterType");
		dummyType = obj.optString("dummyType");
	}

	@Override
	protected void setJsonBody(JSONObject obj) throws JSONException {

	}


	@Override
	public void writeToParcel(Parcel parcel, int flags){
		super.writeToParcel(parcel,flags);
		// Written after the base class state in the same order readParcel reads them.
		parcel.writeInt(releaseId);
		parcel.writeString(parameterName);
		parcel.writeString(parameterType);
		parcel.writeString(dummyType);
	}

	@Override
	public void readParcel(Parcel parcel){
		super.readParcel(parcel);
		releaseId=parcel.readInt();
		parameterName=parcel.readString();
		parameterType=parcel.readString();
		dummyType=parcel.readString();
	}

	public static final Parcelable.Creator<JsonReleaseReason> CREATOR = new JsonReleaseReasonCreator();
}
