/*
 * Holds one business type with an id, a typeName and its stages, each stage kept as a
 * JsonSmartViewItemValue that carries only an id and a name. setJson fills it from a JSON object.
 * writeToParcel and readParcel carry it through an Android Parcel after the base class's own
 * fields, and readParcel must read the fields back in exactly the order they were written.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOppBussinessType extends JsonElementTitle {

	public ArrayList<JsonSmartViewItemValue> stages = new ArrayList<JsonSmartViewItemValue>();

	public String typeName;

	public JsonOppBussinessType() {
	}

	public JsonOppBussinessType(Parcel in) {
		readParcel(in);
	}

	public static final Parcelable.Creator<JsonOppBussinessType> CREATOR = new JsonOppBussinessTypeCreator();

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeLong(id);
		parcel.writeString(typeName);
		parcel.writeList(stages);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		id = parcel.readLong();
		typeName = parcel.readString();
		stages = parcel.readArrayList(JsonSmartViewItemValue.class.getClassLoader());
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		id = jsonObject.optLong("id");
		typeName = jsonObject.optString("typeName");
		JSONArray tmpArray = jsonObject.optJSONArray("stages");

		if (tmpArray != null) {
			JSONObject tmpObj;

			for (int i = 0; i < tmpArray.length(); i++) {
				tmpObj = tmpArray.optJSONObject(i);
				JsonSmartViewItemValue tmpItemValue = new JsonSmartViewItemValue();
				tmpItemValue.id = tmpObj.optLong("id");
				// The stage's stageName key becomes the item's name. Items are appended, so a
				// second setJson call adds to the existing list instead of replacing it.
				tmpItemValue.name = tmpObj.optString("stageName");
				this.stages.add(tmpItemValue);
			}
		}
	}
}
