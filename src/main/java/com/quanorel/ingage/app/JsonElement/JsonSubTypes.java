/*
 * A titled element with a string id and name that accepts two JSON spellings, "id"/"name" or
 * "stageId"/"stageName", and carries both values through a Parcel after the superclass fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSubTypes extends JsonElementTitle {
	public String id;
	public static final Parcelable.Creator<JsonSubTypes> CREATOR = new Parcelable.Creator<JsonSubTypes>() {
		@Override
		public JsonSubTypes createFromParcel(Parcel source) {
			return new JsonSubTypes(source);
		}

		@Override
		public JsonSubTypes[] newArray(int size) {
			return new JsonSubTypes[size];
		}
	};
	
	public JsonSubTypes() {
		super();
	}
	
	JsonSubTypes(Parcel in) {
		super();
		readParcel(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// A null object is ignored and the fields keep their current values.
		if(json!=null){
			super.setJson(json);
			// When both spellings are present the plain key wins, e.g. {"id":"a","stageId":"b"}
			// gives id "a".
			if(json.has("id"))
				this.id = json.getString("id");
			else if(json.has("stageId"))
				this.id = json.getString("stageId");
			// name is not declared here; it is the superclass field.
			if(json.has("name"))
				this.name = json.getString("name");
			else if(json.has("stageName"))
				this.name = json.getString("stageName");
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.id);
		dest.writeString(this.name);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.id = in.readString();
		this.name = in.readString();
	}
}
