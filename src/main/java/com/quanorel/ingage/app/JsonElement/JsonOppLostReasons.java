/*
 * Holds an id and a name, which setJson fills from the JSON keys id and name. Both are carried
 * through a Parcel after the base class's fields, and readParcel reads them in the same order they
 * were written.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOppLostReasons extends JsonElementTitle {

	public JsonOppLostReasons() {
	}

	JsonOppLostReasons(Parcel in) {
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonOppLostReasons> CREATOR = new JsonOppLostReasonsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeLong(id);
		parcel.writeString(name);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		id = parcel.readLong();
		name = parcel.readString();
	}

	@Override
	public String toString() {
		// Returns only the name, so wherever the object is turned into text, its name is what
		// appears.
		return name;
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		id = jsonObject.optLong("id");
			name = jsonObject.optString("name");
	}
}
