/*
 * Holds a cursor-paged list of departments. setJsonBody builds a JsonDepart for each entry of the
 * departments array and appends it. The list is parcelled after the superclass state. getList
 * exposes the entries typed as JsonElementTitle for code that handles the generic list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDeparts extends JsonCursorList {

	JsonDeparts(Parcel source) {
		readParcel(source);
	}

	public JsonDeparts() {

	}

	public ArrayList<JsonDepart> departs = new ArrayList<JsonDepart>();

	public static final Parcelable.Creator<JsonDeparts> CREATOR = new Creator<JsonDeparts>() {

		@Override
		public JsonDeparts createFromParcel(Parcel source) {
			return new JsonDeparts(source);
		}

		@Override
		public JsonDeparts[] newArray(int size) {

			return new JsonDeparts[size];
		}

	};

	@Override
	public int describeContents() {

		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(departs);
	}

	public void readParcel(Parcel source) {
		super.readParcel(source);
		// readList appends into the existing list. The list is empty here because field
		// initialisers run before the constructor body calls readParcel.
		source.readList(this.departs, JsonDepart.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject resopnse) throws JSONException {
		// A missing departments key leaves the list as it was. Calling this again appends a second
		// copy of the entries.
		if (resopnse.has("departments")) {
			JSONArray array = resopnse.getJSONArray("departments");
			for (int i = 0; i < array.length(); i++) {
				JsonDepart jsonDepart;
				JSONObject departObject = array.getJSONObject(i);
				jsonDepart = new JsonDepart();
				jsonDepart.setJson(departObject);
				departs.add(jsonDepart);
			}
		}
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		ArrayList<JsonElementTitle> temp = new ArrayList<JsonElementTitle>();
		// A new list is built on every call, so adding to or removing from it leaves departs
		// unchanged. The element objects themselves are shared.
		temp.addAll(departs);
		return temp;
	}

}
