/*
 * A list of JsonIdName entries read from the required "users" array of a JSON body, plus the
 * "serverTime" value stored in updated. The Parcel carries the list and then updated, after the
 * base fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonIdNames extends JsonBase {
	public ArrayList<JsonIdName> values = new ArrayList<JsonIdName>();
	public long updated = 0;

	public JsonIdNames() {
		super();
	}

	public JsonIdNames(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonIdNames> CREATOR = new Parcelable.Creator<JsonIdNames>() {

		public JsonIdNames createFromParcel(Parcel in) {
			return new JsonIdNames(in);
		}

		public JsonIdNames[] newArray(int size) {
			return new JsonIdNames[size];
		}

	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(values);
		dest.writeLong(updated);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList appends into the existing values list, which is empty on a freshly constructed
		// instance.
		in.readList(values, JsonIdName.class.getClassLoader());
		updated = in.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject jObject) throws JSONException {
		// getJSONArray throws when "users" is missing, and getJSONObject throws on any element
		// that is not an object.
		JSONArray array = jObject.getJSONArray("users");
		for (int i = 0; i < array.length(); i++) {
			JsonIdName value = new JsonIdName();
			value.setJson(array.getJSONObject(i));
			values.add(value);
		}
		// updated becomes 0 when "serverTime" is absent.
		updated = jObject.optLong("serverTime");
	}
}
