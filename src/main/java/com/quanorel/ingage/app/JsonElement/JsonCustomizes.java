/*
 * Parses a list response of custom records into three lists: JsonCustomize items, a filtered list
 * of status names whose raw JSON is also kept as text, and participation statuses. getList exposes
 * the records as titled elements, and the parcel methods carry all four members after the
 * superclass data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomizes extends JsonEntities {

	public ArrayList<JsonCustomize> customizes = new ArrayList<JsonCustomize>();

	public ArrayList<NameValue> statusNames = new ArrayList<NameValue>();
	public String statusNamesString;// 取回的statusname保存成的向包含specialFlg的
	public ArrayList<JsonAccountPartake> partakeStatuses = new ArrayList<JsonAccountPartake>();

	public static final Parcelable.Creator<JsonCustomizes> CREATOR = new Parcelable.Creator<JsonCustomizes>() {

		@Override
		public JsonCustomizes createFromParcel(Parcel source) {
			return new JsonCustomizes(source);
		}

		@Override
		public JsonCustomizes[] newArray(int size) {
			return new JsonCustomizes[size];
		}
	};

	public JsonCustomizes() {
	}

	JsonCustomizes(Parcel source) {
		readParcel(source);
	}

	@Override
	public ArrayList<JsonElementTitle> getList() {
		// Returns a new list, so adding to or removing from it does not change customizes.
		ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
		list.addAll(customizes);
		return list;
	}
 
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeList(customizes);
		dest.writeList(statusNames);
		dest.writeList(partakeStatuses);
		dest.writeString(statusNamesString);

	}

	@Override
	public void readParcel(Parcel source) {
		// readList appends into the existing lists. The element order must match writeToParcel:
		// customizes, statusNames, partakeStatuses, then statusNamesString.
		super.readParcel(source);
		source.readList(customizes, JsonCustomize.class.getClassLoader());
		source.readList(statusNames, NameValue.class.getClassLoader());
		source.readList(partakeStatuses,
				JsonAccountPartake.class.getClassLoader());
		statusNamesString = source.readString();
	}

	@Override
	protected void setJsonBody(JSONObject object) throws JSONException {
		// Each entry is parsed by JsonCustomize.setJson and appended, so the lists grow if
		// setJsonBody runs twice on one instance.
		if (object.has("customizes")) {
			JSONArray customArray = object.getJSONArray("customizes");
			for (int i = 0; i < customArray.length(); i++) {
				JsonCustomize customize = new JsonCustomize();
				customize.setJson(customArray.getJSONObject(i));
				customizes.add(customize);
			}
		}
		if (object.has("statusNames")) {
			JSONArray jsonArray = object.getJSONArray("statusNames");
			JSONArray sourceArray = new JSONArray();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String name = jsonObject.optString("name");
				String value = jsonObject.optString("value");
				int specialFlg = jsonObject.optInt("specialFlg");// 剔除多余的状态
				NameValue nameValue = new NameValue(name, value);
				nameValue.enabled = true;
				// Entries with specialFlg 42 or 45 are left out of both statusNames and
				// statusNamesString. A missing flag reads as 0, so that entry is kept.
				if (42 != specialFlg
						&& 45 != specialFlg) {
					statusNames.add(nameValue);
					sourceArray.put(jsonObject);
				}

			}
			// Holds the JSON array text of the kept raw objects, with specialFlg and any other
			// keys included. It stays null when statusNames is absent.
			statusNamesString = !(sourceArray instanceof JSONArray) ? sourceArray
					.toString() : NBSJSONArrayInstrumentation
					.toString(sourceArray);
			// partakeStatuses are read only inside the statusNames branch, so a response without
			// statusNames leaves them empty.
			if (object.has("partakeStatuses")) {
				JSONArray arr = object.getJSONArray("partakeStatuses");
				for (int i = 0; i < arr.length(); i++) {
					JsonAccountPartake customizePartake = new JsonAccountPartake();
					customizePartake.setJson(arr.getJSONObject(i));
					partakeStatuses.add(customizePartake);
				}
			}
		}
	}
}
