/*
 * Holds a list of JsonOrder entries read from an orderEntryList array and turns them back into a
 * JSON string of the same shape. setJson appends the parsed orders, and setOrders and getOrders
 * share the list directly. The Parcel form stores the list followed by rawEntries.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrderEntryList extends JsonElementTitle {

	ArrayList<JsonOrder> orders = new ArrayList<JsonOrder>();
	private String rawEntries = "";

	public static final Parcelable.Creator<JsonOrderEntryList> CREATOR = new JsonOrderEntryListCreator();

	public JsonOrderEntryList() {
		super();
	}

	public JsonOrderEntryList(Parcel json) {
		super();
		readParcel(json);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		if (json.has("orderEntryList")) {
			JSONArray orderList = json.getJSONArray("orderEntryList");
			// Orders are appended without clearing, so calling setJson twice on one instance
			// doubles the list. Each element must be a JSON object, or the cast throws.
			for (int i = 0; i < orderList.length(); i++) {
				JsonOrder order = new JsonOrder();
				JSONObject orderJsonObject = (JSONObject) orderList.get(i);
				order.setJson(orderJsonObject);
				orders.add(order);
			}
		}
	}

	@Override
	public void readParcel(Parcel source) {
		orders = source.readArrayList(JsonOrder.class.getClassLoader());
		rawEntries = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(orders);
		dest.writeString(rawEntries);
	}

	public void setOrders(ArrayList<JsonOrder> orders) {
		// Stores the caller's list itself, so later changes on either side are shared.
		this.orders = orders;
	}

	public ArrayList<JsonOrder> getOrders() {
		return orders;
	}

	public String toJsonString() {

		JSONObject jsonObject = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		try {
			for (JsonOrder order : orders) {
				// Each order's text from getOrderToString is parsed back into a JSONObject before
				// it is added.
				jsonArray
						.put(NBSJSONObjectInstrumentation.init(order.getOrderToString()));
				// The key is set inside the loop, so an empty orders list yields an object with no
				// orderEntryList key.
				jsonObject.put("orderEntryList", jsonArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// jsonObject is always a JSONObject here, so the instrumentation's toString branch is the
		// one taken.
		return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);

	}
}
