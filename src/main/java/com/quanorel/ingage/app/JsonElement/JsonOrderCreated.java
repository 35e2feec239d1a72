/*
 * Parses a server reply into an order plus two lists of selectable status entries, and carries the
 * same three values through a Parcel. The no-argument constructor prepares empty fields for
 * setJsonBody to fill. The Parcel constructor skips that setup and lets readParcel assign every
 * field from the stream, in the order writeToParcel wrote them.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrderCreated extends JsonBase {

	public JsonOrder jsonOrder;
	
	public ArrayList<JsonSelectItem> po_status;

	public ArrayList<JsonSelectItem> ro_status;
	
	public JsonOrderCreated() {
		super();
		jsonOrder = new JsonOrder();
		po_status = new ArrayList<JsonSelectItem>();
		ro_status = new ArrayList<JsonSelectItem>();
	}
	
	/**
	 * Fields start null here, so readParcel must assign all three; a value added to writeToParcel
	 * must be read back at the same position.
	 */
	public JsonOrderCreated(Parcel src) {
		super();
		readParcel(src);
	}
	
	public static final Parcelable.Creator<JsonOrderCreated> CREATOR = new JsonOrderCreatedCreator();
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(jsonOrder, flags);
		dest.writeList(po_status);
		dest.writeList(ro_status);
	}


	@Override
	public void readParcel(Parcel src) {
		super.readParcel(src);
		jsonOrder = (JsonOrder) src.readParcelable(JsonOrder.class.getClassLoader());
		po_status = src.readArrayList(JsonSelectItem.class.getClassLoader());
		ro_status = src.readArrayList(JsonSelectItem.class.getClassLoader());
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {
		// A present "order" key whose value is not an object is skipped, leaving jsonOrder
		// unchanged.
		if (json.has("order")) {
			JSONObject orderJson = json.optJSONObject("order");
			if (orderJson != null) {
				jsonOrder.setJson(orderJson);
			}
		}
		JSONArray arrayPO = null;
		JSONArray arrayRO = null;
		JSONObject item = null;
		JsonSelectItem selectItem = null;
		// Status entries are appended to the existing lists rather than replacing them.
		// getJSONArray and getJSONObject throw JSONException when a value or element is not of the
		// expected JSON type.
		if (json.has("po_order_status")) {
			arrayPO = json.getJSONArray("po_order_status");
			for (int i = 0; i < arrayPO.length(); i++) {
				item = arrayPO.getJSONObject(i);
				selectItem = new JsonSelectItem();
				selectItem.setJson(item);
				po_status.add(selectItem);
			}
		}
		if (json.has("ro_order_status")) {
			arrayRO = json.getJSONArray("ro_order_status");
			for (int i = 0; i < arrayRO.length(); i++) {
				item = arrayRO.getJSONObject(i);
				selectItem = new JsonSelectItem();
				selectItem.setJson(item);
				ro_status.add(selectItem);
			}
		}
	}
}
