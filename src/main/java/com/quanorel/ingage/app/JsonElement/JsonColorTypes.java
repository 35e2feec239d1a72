/*
 * Parses the "salesParameter" array of a response into JsonColorType objects and parcels that list
 * after the superclass's part.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonColorTypes extends JsonBase{
	public ArrayList<JsonColorType> types = new ArrayList<JsonColorType>();
	
	public JsonColorTypes(){}
	JsonColorTypes(Parcel in){
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonColorTypes> CREATOR = new JsonColorTypesCreator();
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(types);
	}

	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList fills the existing types list in place, using JsonColorType's class loader to
		// rebuild the elements.
		in.readList(types, JsonColorType.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject jo) throws JSONException {
		// Without the key the list stays as it is. With the key, each entry is parsed and
		// appended, and earlier entries are kept.
		if(!jo.has("salesParameter")) return;
		JSONArray sp_array = jo.getJSONArray("salesParameter");
		for (int i = 0; i < sp_array.length(); i++) {
			JSONObject jo_sp = sp_array.getJSONObject(i);
			JsonColorType type = new JsonColorType();
			type.setJson(jo_sp);
			types.add(type);
		}
	}

}
