/*
 * Wraps a single profile parsed from a response's "profile" object. It passes the profile through
 * a Parcel as a nested Parcelable after the JsonBase fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description json个人档案集合
*/
public class JsonWxProfiles extends JsonBase {

	
	/**
	 * Stays null until setJsonBody sees a "profile" key or readParcel restores a non-null value.
	 */
	public JsonWxProfile	profile;
	
	public JsonWxProfiles() {}

	JsonWxProfiles(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	public static final Creator<JsonWxProfiles>	CREATOR	= new Creator<JsonWxProfiles>() {

																public JsonWxProfiles createFromParcel(Parcel in) {
																	return new JsonWxProfiles(in);

																}

																public JsonWxProfiles[] newArray(int size) {
																	return new JsonWxProfiles[size];
																}
															};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable handles a null profile by writing a null marker, which readParcelable
		// turns back into null.
		dest.writeParcelable(profile, flags);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		profile = in.readParcelable(JsonWxProfile.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jsonobject) throws JSONException {
		
		// Unlike the map classes, this uses getJSONObject, so a "profile" value that is not an
		// object throws JSONException. Each call replaces profile with a new instance.
		if (jsonobject.has("profile")) {
			JSONObject array = jsonobject.getJSONObject("profile");
				profile = new JsonWxProfile();
				profile.setJson(array);
		}
	}


}
