/*
 * Parses a paged list response whose body carries count totals, paging numbers, a product id
 * string and an array of JsonInventoryItem rows, and carries the same data through a Parcel.
 * setJson fills the summary fields and builds one item per array element. writeToParcel and
 * readParcel must keep the same field order.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonInventoryList extends JsonElementTitle {
	/**
	 * 总额
	 */
	public String sumAmountTotal;
	public long tenantId;
	public int sumProductNumber;
	public int dataCount;
	public int pageCount;
	public String productIds;

	public ArrayList<JsonInventoryItem> items = new ArrayList<JsonInventoryItem>();

	public static final Parcelable.Creator<JsonInventoryList> CREATOR = new JsonInventoryListCreator();

	public JsonInventoryList() {
		super();
	}

	public JsonInventoryList(Parcel source) {
		super(source);
		readParcel(source);
	}

	@Override
	public void setJson(JSONObject jobj) throws JSONException {
		super.setJson(jobj);
		// Without a body key, only the superclass fields are set.
		if (jobj.has("body")) {
			JSONObject body = jobj.getJSONObject("body");
			// The totals come from the nested countMap; when it is missing, those three fields
			// keep their previous values.
			if (body.has("countMap")) {
				JSONObject map = body.getJSONObject("countMap");
				sumAmountTotal = map.optString("sum_amountTotal");
				sumProductNumber = map.optInt("sum_productNumber");
				tenantId = map.optLong("tenantId");		
			}

			dataCount = body.optInt("dataCount");
			pageCount = body.optInt("pageCount");
			productIds = body.optString("productIds");

			if (body.has("entityDatas")) {
				// items is cleared only when entityDatas is present, so a response without that
				// key keeps the earlier rows.
				items.clear();
				JSONArray arr = body.getJSONArray("entityDatas");
				for (int i = 0; i < arr.length(); i++) {
					JsonInventoryItem item = new JsonInventoryItem();
					item.setJson(arr.getJSONObject(i));
					items.add(item);
				}
			}
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sumAmountTotal);
		dest.writeLong(tenantId);
		dest.writeInt(sumProductNumber);
		dest.writeInt(dataCount);
		dest.writeInt(pageCount);
		dest.writeList(items);
		dest.writeString(productIds);
	}

	@Override
	public void readParcel(Parcel source) {
		sumAmountTotal = source.readString();
		tenantId = source.readLong();
		sumProductNumber = source.readInt();
		dataCount = source.readInt();
		pageCount = source.readInt();
		// Items are read back with the item class's loader so that their CREATOR can be found.
		items = source.readArrayList(JsonInventoryItem.class.getClassLoader());
		productIds=source.readString();
	}

}
