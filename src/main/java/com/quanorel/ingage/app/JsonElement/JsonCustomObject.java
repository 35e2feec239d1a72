/*
 * Adds a label and a URL to the titled JSON element. setJson reads both after the superclass
 * fields. The parcel methods write and read them after the superclass data, so those two orders
 * must stay aligned.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomObject extends JsonElementTitle {

	public String label;
	public String url;
	
	public static final Parcelable.Creator<JsonCustomObject> CREATOR = new Parcelable.Creator<JsonCustomObject>() {

		@Override
		public JsonCustomObject createFromParcel(Parcel source) {
			return new JsonCustomObject(source);
		}

	

		@Override
		public JsonCustomObject[] newArray(int size) {
			return new JsonCustomObject[size];
		}
	};

	public JsonCustomObject(Parcel source) {
		super(source);
	}

	public JsonCustomObject() {
	}

	@Override
	public void setJson(JSONObject object) throws JSONException {
		super.setJson(object);
		// optString gives an empty string rather than null when a key is missing, so label and url
		// are not null after setJson.
		label = object.optString("label");
		url = object.optString("url");
	}

	@Override
	public int describeContents() {
		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(label);
		dest.writeString(url);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		label = source.readString();
		url = source.readString();
	}
}
