/*
 * Holds the list of error states returned when checking attendance status. Each state is parsed
 * into a JsonIdName and copied across a Parcel after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 考勤时获取当前状态信息
 */
public class JsonAttendanceConditions extends JsonBase {

	public ArrayList<JsonIdName> errorStates = new ArrayList<JsonIdName>();

	public JsonAttendanceConditions() {
		super();
	}

	JsonAttendanceConditions(Parcel in) {
		this.readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeList(errorStates);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// readList appends into the list made by the field initializer, which is still empty when
		// this is called from the Parcel constructor.
		in.readList(errorStates, JsonIdName.class.getClassLoader());

	}

	public static final Parcelable.Creator<JsonAttendanceConditions> CREATOR = new JsonAttendanceConditionsCreator();

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// Without an "errorStates" key the list is left untouched. With one, each entry is
		// appended, so repeated calls collect all entries.
		if (jsonObject.has("errorStates")) {
			JSONArray errorJsonArray = jsonObject.getJSONArray("errorStates");
			for (int i = 0; i < errorJsonArray.length(); i++) {
				JSONObject errorObject = errorJsonArray.getJSONObject(i);
				JsonIdName jsonIdName = new JsonIdName();
				jsonIdName.setJson(errorObject);
				errorStates.add(jsonIdName);
			}
		}

	}
}
