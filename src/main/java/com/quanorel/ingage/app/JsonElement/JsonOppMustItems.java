/*
 * Collects a list of JsonItem entries together with a pcCode and a brandBelongId. setJsonBody
 * fills these from a JSON object and reads each key only when it is present. The parcel methods
 * write and read the three fields in the same order, after the base class's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOppMustItems extends JsonBase {

	public int pcCode;

	public static int pcCORD = 100;
	public String brandBelongId;

	public List<JsonItem> items = new ArrayList<JsonItem>();

	public JsonOppMustItems() {
	}

	JsonOppMustItems(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// Each key is checked with has, so an absent key leaves the current value alone instead of
		// resetting it to optInt's 0 or optString's empty string.
		if (jsonObject.has("pcCode")) {
			pcCode = jsonObject.optInt("pcCode");
		}
		if (jsonObject.has("brandBelongId")) {
			brandBelongId = jsonObject.optString("brandBelongId");
		}
		if (jsonObject.has("oppMustItems")) {
			// Unlike the has checks, getJSONArray and getJSONObject throw JSONException when the
			// value or one of its entries has the wrong type, which stops the parse partway
			// through.
			JSONArray tmpJsonArray = jsonObject.getJSONArray("oppMustItems");
			for (int i = 0; i < tmpJsonArray.length(); i++) {
				JSONObject tmpJobject = tmpJsonArray.getJSONObject(i);
				JsonItem item = new JsonItem();
				item.setJson(tmpJobject);
				this.add(item);
			}
		}
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(pcCode);
		parcel.writeString(brandBelongId);
		parcel.writeList(items);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		pcCode = parcel.readInt();
		brandBelongId = parcel.readString();
		items = parcel.readArrayList(JsonItem.class.getClassLoader());
	}

	public void add(JsonItem item) {
		items.add(item);
	}

	public List<JsonItem> getItems() {
		return items;
	}

	public static final Parcelable.Creator<JsonOppMustItems> CREATOR = new JsonOppMustItemsCreator();
}
