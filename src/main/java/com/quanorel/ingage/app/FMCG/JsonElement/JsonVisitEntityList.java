/*
 * Holds one visit's ordered steps, parsed from a server response, and turns them back into JSON
 * for upload. setJsonBody fills steps, items, orders and the scalar fields, and builds an extra
 * typeCode 3 step from stockData. toJsonString reverses this: a typeCode 3 step that has inventory
 * items goes back out as stockData and productIds rather than into stepList. Items are written as
 * otherItem, so collectOtherItems should run first when they must match the current steps. Only
 * steps and productItemName are written to a Parcel; every other field comes back at its default.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitEntityList extends JsonBase {
	/**
	 * Keeps the order of stepList, except that a built inventory step may be placed before a
	 * trailing typeCode 2 step.
	 */
	ArrayList<JsonVisitEntryType> steps = new ArrayList<JsonVisitEntryType>();

	public ArrayList<JsonVisitEntryType> getSteps() {
		return steps;
	}

	public void setSteps(ArrayList<JsonVisitEntryType> steps) {
		this.steps = steps;
	}

	public JsonVisitEntityList() {
	}

	public JsonVisitEntityList(Parcel source) {
		readParcel(source);
	}

	public static final Parcelable.Creator<JsonVisitEntityList> CREATOR = new JsonVisitEntityListCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel source) {
		// Reads must follow the order writeToParcel writes: the list first, then productItemName.
		steps = source.readArrayList(JsonVisitEntryType.class.getClassLoader());

		productItemName = source.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(steps);
		dest.writeString(productItemName);
	}

	public long entityId;
	public long visitTypeId;

	public String entityTypeName;
	public boolean checkOrder;
	public boolean checkStock;
	public long entityTypeId;
	public String remark;
	public long visitId;
	/** Set while a visit screen finds an inventory step (typeCode 3) or an order step (typeCode 2). */
	public boolean hasInventoryEntry;
	public boolean hasTypeTwoEntry;

	@Override
	public void setJsonBody(JSONObject obj) throws JSONException {
		entityId = obj.optLong("id");
		entityTypeId = obj.optLong("entityTypeId");
		entityTypeName = obj.optString("entityTypeName");

		visitTypeId = obj.optLong("visitTypeId");
		// Parsed steps are appended, so anything already in the list stays ahead of them; items
		// and orders are filled the same way.
		if (obj.has("stepList")) {
			JSONArray arr = obj.getJSONArray("stepList");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject innerObj = arr.getJSONObject(i);
				JsonVisitEntryType elem = new JsonVisitEntryType();
				elem.setJson(innerObj);
				steps.add(elem);
			}
		}
		// When typeProperty is absent, checkOrder and checkStock keep their previous values, which
		// are false on a new object.
		if (obj.has("typeProperty")) {
			JSONObject typeProperty = obj.getJSONObject("typeProperty");
			checkOrder = typeProperty.optBoolean("checkOrder");
			checkStock = typeProperty.optBoolean("checkStock");
		}
		if (obj.has("productItemName")) {
			productItemName = obj.optString("productItemName");
		}
		if (obj.has("otherItem")) {
			JSONArray arr = obj.getJSONArray("otherItem");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject innerObj = arr.getJSONObject(i);
				JsonItem elem = new JsonItem();
				elem.setJson(innerObj);
				items.add(elem);
			}
		}
		if (obj.has("visitId")) {
			visitId = obj.optLong("visitId");
		}
		// All stock rows go into one new step; an empty stockData array adds no step at all.
		if (obj.has("stockData")) {
			JSONArray arr = obj.getJSONArray("stockData");
			String productIds = obj.optString("productIds");
			JsonVisitEntryType type = new JsonVisitEntryType();
			type.typeCode = 3;
			type.name = LabelUtils.getLabelFromApp(R.string.inventory);
			type.id = 111L;
			type.productIds = productIds;
			// Must come after id, name and typeCode are set, because resetJson copies them into
			// the step's jsonString.
			type.resetJson();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject innerObj = arr.getJSONObject(i);
				JsonInventoryItem elem = new JsonInventoryItem();
				elem.setJson(innerObj);
				type.inventoryItems.add(elem);
			}
			if (type.inventoryItems.size() > 0) {
				// Example: with checkOrder true and steps [A(typeCode 1), B(typeCode 2)], the
				// inventory step goes in at index 1, giving [A, inventory, B]; in every other case
				// it is appended at the end.
				if (checkOrder && !steps.isEmpty() && steps.get(steps.size() - 1).typeCode == 2) {
					steps.add(steps.size() - 1, type);
				} else {
					steps.add(type);
				}
			}

		}
		if (obj.has("objectStockId")) {
			this.objectStockId = obj.optLong("objectStockId");
		}

		// 下面要给orders添加具体数据
		if (obj.has("orderList")) {
			JSONArray order_arr = obj.getJSONArray("orderList");
			for (int i = 0; i < order_arr.length(); i++) {
				JSONObject order_json = order_arr.getJSONObject(i);
				JsonOrder order_item = new JsonOrder();
				order_item.setJson(order_json);
				orders.add(order_item);
			}

		}

	}

	public long objectStockId;
	public ArrayList<JsonItem> items = new ArrayList<JsonItem>();

	/**
	 * Builds one JSON object per step from toProductJson. A non-empty productItemName replaces
	 * each object's "name".
	 */
	public String toProductListJson() {
		JSONArray arr = new JSONArray();
		try {
			for (JsonVisitEntryType elem : steps) {
				JSONObject json = new JSONObject(elem.toProductJson());
				if (!TextUtils.isEmpty(productItemName)) {
					json.put("name", productItemName);
				}
				arr.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DebugLog.logError("productListMapStr", arr.toString());
		return arr.toString();
	}

	public String productItemName = "";

	/**
	 * A typeCode 3 step with inventory items goes to stockData and productIds; if several steps
	 * qualify, the last one's data wins. toJsonWithItems also rewrites each other step's
	 * jsonString as a side effect. Returns null when a JSONException occurs.
	 */
	public String toJsonString() {
		String str = null;
		try {
			JSONObject obj = new JSONObject();
			JSONObject subObj = new JSONObject();
			JSONArray arr = new JSONArray();
			JSONArray otherArr = new JSONArray();
			for (JsonVisitEntryType elem : steps) {
				if (elem.typeCode == 3 && elem.inventoryItems.size() > 0) {
					obj.put("stockData", elem.inventoryToJson());
					obj.put("productIds", elem.productIds);
				} else {
					arr.put(new JSONObject(elem.toJsonWithItems()));
				}
			}
			obj.put("stepList", arr);
			if (!TextUtils.isEmpty(productItemName)) {
				obj.put("productItemName", productItemName);
			}
			// visitTypeId is left out when it is 0, and visitId unless it is positive, while
			// objectStockId is always written, even 0.
			if (visitTypeId != 0) {
				obj.put("visitTypeId", visitTypeId);
			}
			for (JsonItem elem : items) {
				JSONObject json = new JSONObject(elem.jsonString);
				otherArr.put(json);
			}
			obj.put("otherItem", otherArr);
			subObj.put("checkOrder", checkOrder);
			subObj.put("checkStock", checkStock);
			obj.put("typeProperty", subObj);
			obj.put("objectStockId", objectStockId);
			if (visitId > 0) {
				obj.put("visitId", visitId);
			}
			str = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Gathers the items of every step whose typeCode is neither 1 nor 2. The same JsonItem objects
	 * are added rather than copies, so later edits show in both lists.
	 */
	public void collectOtherItems() {
		items.clear();
		for (JsonVisitEntryType entry : steps) {
			if (entry.typeCode != 1 && entry.typeCode != 2) {
				items.addAll(entry.items);
			}
		}
	}
	

	/**
	 * Filled only from orderList in setJsonBody; neither toJsonString nor the Parcel methods write
	 * it.
	 */
	public ArrayList<JsonOrder> orders = new ArrayList<>();
}
