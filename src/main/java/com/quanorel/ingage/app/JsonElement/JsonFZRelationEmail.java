/*
 * Represents one email record with an id, a subject and a receive date, read from JSON and carried
 * through a Parcel after the JsonElementTitle fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFZRelationEmail extends JsonElementTitle {

	public static final Parcelable.Creator<JsonFZRelationEmail> CREATOR = new JsonFZRelationEmailCreator();
	public String emailId;
	public String emailSubjectName;
	public String receiveDate;
	/**
	 * Not written to the Parcel or read from JSON, so a rebuilt instance starts with false.
	 */
	public boolean showing;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		// The string order must match readParcel exactly.
		parcel.writeString(this.emailId);
		parcel.writeString(this.emailSubjectName);
		parcel.writeString(this.receiveDate);
	}

	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		this.emailId = parcel.readString();
		this.emailSubjectName = parcel.readString();
		this.receiveDate = parcel.readString();
	}

	public void setJson(JSONObject object) throws JSONException {
		super.setJson(object);
		// When a key is absent, the field keeps its earlier value.
		if (object.has("emailId")) {
			this.emailId = object.optString("emailId");
		}
		if (object.has("emailSubject")) {
			// The JSON key "emailSubject" fills emailSubjectName.
			this.emailSubjectName = object.optString("emailSubject");
		}
		if (object.has("receiveDate")) {
			this.receiveDate = object.optString("receiveDate");
		}
	}

	JsonFZRelationEmail(Parcel parcel) {
		readParcel(parcel);
	}

	public JsonFZRelationEmail() {
		super();
	}
}
