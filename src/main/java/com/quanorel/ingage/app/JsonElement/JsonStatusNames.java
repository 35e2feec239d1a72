/*
 * A titled element that adds a numeric value and a name, filled from the JSON keys "value" and
 * "name" and carried through a Parcel after the superclass fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStatusNames extends JsonElementTitle {
	public long value;
	public String name;
	public static final Parcelable.Creator<JsonStatusNames> CREATOR = new Parcelable.Creator<JsonStatusNames>() {
		@Override
		public JsonStatusNames createFromParcel(Parcel source) {
			return new JsonStatusNames(source);
		}

		@Override
		public JsonStatusNames[] newArray(int size) {
			return new JsonStatusNames[size];
		}
	};
	
	
	public JsonStatusNames() {
		super();
	}
	
	public JsonStatusNames(Parcel in) {
		super();
		readParcel(in);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// Reads must follow writeToParcel's order, long then string, or the two fields receive
		// each other's bytes.
		this.value = in.readLong();
        this.name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		 dest.writeLong(value);
		 dest.writeString(name);
	}
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// An absent key leaves the field as it was, 0 or null on a fresh object, and a non-numeric
		// "value" becomes 0 through optLong.
		if(json.has("value"))
			this.value = json.optLong("value");
		if(json.has("name"))
			this.name = json.optString("name");
	}
}
