/*
 * Holds a list of JsonFZRelationEmail records parsed from the "emails" array of a response object,
 * and carries that list through a Parcel after the JsonBase fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFZRelationEmails extends JsonBase {

	public static final Parcelable.Creator<JsonFZRelationEmails> CREATOR = new JsonFZRelationEmailsCreator();
	public ArrayList<JsonFZRelationEmail> relation = new ArrayList<JsonFZRelationEmail>();

	public JsonFZRelationEmails() {
		super();
	}

	JsonFZRelationEmails(Parcel parcel) {
		readParcel(parcel);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeList(this.relation);
	}

	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		// readList appends to relation, which is still empty when this runs from the Parcel
		// constructor.
		parcel.readList(this.relation,
				JsonFZRelationEmail.class.getClassLoader());
	}

	protected void setJsonBody(JSONObject object)
			throws JSONException {
		// A missing "emails" key leaves the list empty; a non-object element makes getJSONObject
		// throw, keeping the emails added before it.
		if (object.has("emails")) {
			JSONArray emailArray = object.getJSONArray("emails");
			for (int i = 0; i < emailArray.length(); i++) {
				JsonFZRelationEmail email = new JsonFZRelationEmail();
				email
						.setJson(emailArray.getJSONObject(i));
				this.relation.add(email);
			}
		}
	}
}
