/*
 * Represents one visit step: its id, name, typeCode and form items, plus jsonString, the raw step
 * JSON that is kept and edited in place. setJson splits contentList into the regular items and one
 * specialItem of item type 99; toJsonWithItems merges both back into jsonString.
 * expandSpecialItemValue turns the specialItem's stored JSON array into one copied step per
 * product inside productTypes, and toProductJson flattens such a step into a single key/value
 * object. setProductId and setProductName update both the field and jsonString, so jsonString must
 * hold valid JSON before either is called.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.util.BeanJsonUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitEntryType extends JsonElementTitle {

	/**
	 * Filled only by JsonVisitEntityList for its built typeCode 3 step, and never parcelled.
	 */
	public  ArrayList<JsonInventoryItem> inventoryItems = new ArrayList<JsonInventoryItem>();
	public  List<JsonItem> items = new ArrayList<JsonItem>();
	/**
	 * Receives the per-product steps built by expandSpecialItemValue.
	 */
	public  JsonVisitEntityList productTypes = new JsonVisitEntityList();
	public  ArrayList<JsonOrder> orders =new ArrayList<JsonOrder>();
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyEntry();
	}
	
	/**
	 * Makes a new JsonItem for each item, copying identity, type, names and select items.
	 * itemValue is not copied here; expandSpecialItemValue fills values in afterwards.
	 */
	public ArrayList<JsonItem> copyItems(){
		ArrayList<JsonItem> items = new ArrayList<JsonItem>();
		for (int i = 0; i < this.items.size(); i++) {
			JsonItem item = new JsonItem();
			item.id = this.items.get(i).id;
			item.name = this.items.get(i).name;
			item.setItemTypeEntry(this.items.get(i).getItemTypeEntry());
			item.setItemName(this.items.get(i).getItemName());
			item.setEntryPropertyName(this.items.get(i).getEntryPropertyName());
			item.setEntryPropertyNameOnly(this.items.get(i).getEntryPropertyNameOnly());
			if(this.items.get(i).getSelectItems().size()!=0){
				item.addAllSelectItem(this.items.get(i).getSelectItems());
			}
			items.add(item);
		} 
		return items;
	}

	public JsonVisitEntryType(){
		
	}
	
	JsonVisitEntryType(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<JsonVisitEntryType> CREATOR = new JsonVisitEntryTypeCreator();

	public int typeCode;
	
	public long productId = -1;
	public String productName;
	/**
	 * Defaults to -1, the value toProductJson treats as no product. setJson also falls back to -1
	 * when the key is missing.
	 */
	public String productIds="";	//盘点中已经提交过的产品id
	
	@Override
	public void setJson(JSONObject obj) throws JSONException {
		// The whole input is kept, so later writers such as toJsonWithItems and setProductId edit
		// the original object and keep keys this class does not parse.
		jsonString = obj.toString();
		id = obj.optLong("id");
		name = obj.optString("name");
		// resetJson writes typeCode back under this same "dummy" key.
		typeCode = obj.optInt("dummy");
		productName = obj.optString("productName");
		productId = obj.optLong("productId", -1);

		JSONArray arr = obj.optJSONArray("contentList");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JSONObject innerObj = arr.optJSONObject(i);
				if (innerObj != null) {
					JsonItem item = new JsonItem();
					item.setJson(innerObj);
					if (typeCode == 1 && !TextUtils.isEmpty(item.itemValue) && ("product" + id).equals(item.getEntryPropertyNameOnly()) && (item.getItemTypeEntry() == 99)) {
						specialItem = item;
					}
					// Only items with mustEnterFlg 1 learn which step they belong to.
					if (item.getMustEnterFlg() == 1) {
						item.visitEntryId = id;
					}
					// Items of type 99 never enter items. If there are several, the last one read
					// stays in specialItem.
					if (item.getItemTypeEntry() != 99) {
						items.add(item);
					} else {
						specialItem = item;
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void readParcel(Parcel source) {
		// Reads follow writeToParcel's order exactly. inventoryItems, orders and specialItem are
		// not parcelled and come back empty or null.
		id = source.readLong();
		name = source.readString();
		typeCode = source.readInt();
		items = source.readArrayList(JsonItem.class.getClassLoader());
		jsonString = source.readString();
		productId = source.readLong();
		productName = source.readString();
		productTypes = source.readParcelable(JsonVisitEntityList.class.getClassLoader());
		extraList = source.readParcelable(JsonVisitEntityList.class.getClassLoader());
		productIds = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(typeCode);
		dest.writeList(items);
		dest.writeString(jsonString);

		dest.writeLong(productId);
		dest.writeString(productName);
		dest.writeParcelable(productTypes, flags);
		dest.writeParcelable(extraList, flags);
		dest.writeString(productIds);
	}

	public JsonItem specialItem;

	/**
	 * Returns the first item with this id, or null when none matches.
	 */
	public JsonItem findItemById(long id) {
		for (JsonItem item : items) {
			if (item.id == id) {
				return item;
			}

		}
		return null;
	}

	/**
	 * Rebuilds contentList from each item's jsonString and appends specialItem last, then stores
	 * the result in jsonString and returns it. If a JSONException occurs, jsonString keeps its
	 * earlier value.
	 */
	public String toJsonWithItems() {
		JSONArray itemArr = new JSONArray();
		try {
			for (JsonItem item : items) {
				itemArr.put(new JSONObject(item.jsonString));
			}
			if (specialItem != null) {
				itemArr.put(new JSONObject(specialItem.jsonString));
			}
			JSONObject obj = new JSONObject(jsonString);
			obj.put("contentList", itemArr);
			jsonString = obj.toString();
			DebugLog.logError("JsonvVisitEntryType",jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	public void setProductId(long productId) {
		this.productId = productId;
		try {
			JSONObject obj = new JSONObject(jsonString);
			obj.put("productId", productId);
			jsonString = obj.toString();
			DebugLog.logError("JsonvVisitEntryType",jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setProductName(String productName) {
		this.productName = productName;
		try {
			JSONObject obj = new JSONObject(jsonString);
			obj.put("productName", productName);
			jsonString = obj.toString();
			DebugLog.logError("JsonvVisitEntryType",jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any earlier jsonString with just id, name, typeCode under "dummy", and an empty
	 * itemList. Any earlier content is lost.
	 */
	public void resetJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("name", name);
			obj.put("dummy", typeCode);
			obj.put("itemList", new JSONArray());
			jsonString = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when productId is -1. Otherwise each item with a non-empty value is put under
	 * its entryPropertyNameOnly. A type 11 value containing "{" is parsed and wrapped in a
	 * one-element array, so {"a":1} becomes [{"a":1}]; if parsing fails, the raw string is stored.
	 */
	public String toProductJson() {
		StringBuilder str = new StringBuilder();
		JSONObject obj = new JSONObject();
		try {
			str.append("{");
			if (productId == -1) {
				return null;
			}
			obj.put("productId", productId);
			if (!TextUtils.isEmpty(productName)) {
				obj.put("name", productName);
			}
			for (JsonItem item : items) {
				if (!TextUtils.isEmpty(item.getItemValue()) && item.getItemTypeEntry() != 11) {
					obj.put(item.getEntryPropertyNameOnly(), item.getItemValue());
				} else if (!TextUtils.isEmpty(item.getItemValue()) && item.getItemTypeEntry() == 11 && item.getItemValue().contains("{")) {
					try {
						JSONObject obj_new = new JSONObject(item.getItemValue());
						JSONArray arr = new JSONArray();
						arr.put(obj_new);
						obj.put(item.getEntryPropertyNameOnly(), arr);
					} catch (JSONException e) {
						obj.put(item.getEntryPropertyNameOnly(), item.getItemValue());
					}
				} else if (!TextUtils.isEmpty(item.getItemValue()) && item.getItemTypeEntry() == 11) {
					obj.put(item.getEntryPropertyNameOnly(), item.getItemValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

	public JsonVisitEntityList extraList = new JsonVisitEntityList();

	/**
	 * Parses the specialItem value as a JSON array and builds one step per element, each with
	 * copied items. The productId and name keys set the step's fields, and every other key fills
	 * the item with the matching entryPropertyNameOnly. New steps are appended without clearing
	 * productTypes. A JSONException ends the loop but keeps the steps already added.
	 */
	public void expandSpecialItemValue() {
		if (specialItem != null && !TextUtils.isEmpty(specialItem.getItemValue())) {
			try {
				JSONArray arr = new JSONArray(specialItem.getItemValue());
				for (int i = 0; i < arr.length(); i++) {
					JsonVisitEntryType type = new JsonVisitEntryType();
					type.items = copyItems();
					JSONObject obj = (JSONObject) arr.get(i);
					Iterator<String> keys = obj.keys();
					while (keys.hasNext()) {
						String key = String.valueOf(keys.next());
						String value = String.valueOf(obj.get(key));
						if (key.equals("productId")) {
							type.productId = Long.valueOf(value);
						} else if (key.equals("name")) {
							type.productName = value;
						} else {
							for (JsonItem item : type.items) {
								if (key.equals(item.getEntryPropertyNameOnly())) {
									// A value holding spicurl entries is reduced to those entries
									// joined by "##", so [{"spicurl":"a"},{"spicurl":"b"}] becomes
									// "a##b".
									if (!TextUtils.isEmpty(value) && value.contains("spicurl")) {
										JSONArray value_json = new JSONArray(value);
										StringBuilder value_text = new StringBuilder();
										for (int count = 0; count < value_json.length(); count++) {
											value_text.append(value_json.getJSONObject(count).getString("spicurl"));
											if (count < (value_json.length() - 1)) {
												value_text.append("##");
											}
										}
										item.setItemValue(value_text.toString());
									} else {
										item.setItemValue(value);
									}
								}
							}
						}
					}
					productTypes.getSteps().add(type);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public JSONArray inventoryToJson() {
		JSONArray array = new JSONArray();
		for (JsonInventoryItem item : inventoryItems) {
			array.put(item.toJsonObject());
		}
		return array;
	}
	

	/**
	 * Copies each item through BeanJsonUtil.shallowCopy, plus typeCode, id and jsonString. name,
	 * productId (-1), specialItem and the lists stay at their defaults.
	 */
	public JsonVisitEntryType copyEntry() {
		JsonVisitEntryType other = new JsonVisitEntryType();
		for (int i=0;i<this.items.size();i++) {
			JsonItem jsonItem =  (JsonItem) BeanJsonUtil.shallowCopy(this.items.get(i));
			other.items.add(jsonItem);
		}
		other.typeCode = this.typeCode;
		other.id = this.id;
		other.jsonString = this.jsonString;
		return other;
	}

}
