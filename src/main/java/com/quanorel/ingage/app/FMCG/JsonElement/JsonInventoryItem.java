/*
 * Maps one product entry between a server JSON object, a Parcel and an outgoing JSON object. The
 * entry holds the product number, price, amount total, owner and audit fields, and custom account
 * and product ids. setJson fills the fields, writeToParcel and readParcel share one field order,
 * and toJsonObject emits only a subset of them.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonInventoryItem extends JsonElementTitle {
	public String name;
	public long id;
	public long status;

	public String productNumber;
	public long updatedBy;
	public long ownerId;
	public long entityType;
	public long dimDepart;
	public long createdBy;
	public String productPrice;
	/**
	 * 订单总额
	 */
	public String amountTotal;
	public long updatedAt;
	public long createdAt;
	public long customAccountId;
	public long customProductId;
	public boolean flagged;

	public static final Parcelable.Creator<JsonInventoryItem> CREATOR = new JsonInventoryItemCreator();

	public JsonInventoryItem() {
		super();
	}

	public JsonInventoryItem(Parcel source) {
		super(source);
		readParcel(source);
	}

	@Override
	public void setJson(JSONObject jobj) throws JSONException {
		super.setJson(jobj);
		id = jobj.optLong("id");
		name = jobj.optString("name");
		status = jobj.optLong("status");
		productNumber = jobj.optString("productNumber");
		// When a nested productEntity object is present, its name replaces the top-level name.
		if(jobj.has("productEntity")){
			JSONObject temp = jobj.getJSONObject("productEntity");
			name = temp.optString("name");
		}
		// The update time is read from the key updated, while createdAt uses a key of its own
		// name.
		updatedAt = jobj.optLong("updated");
		createdAt = jobj.optLong("createdAt");
		createdBy = jobj.optLong("createdBy");
		productPrice = jobj.optString("productPrice");
		amountTotal = jobj.optString("amountTotal");
		updatedBy = jobj.optLong("updatedBy");
		ownerId = jobj.optLong("ownerId");
		entityType = jobj.optLong("entityType");
		dimDepart = jobj.optLong("dimDepart");
		// The custom ids are read from underscore keys and are 0 when absent.
		customAccountId = jobj.optLong("custom_accountId");
		customProductId = jobj.optLong("custom_productId");
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeLong(id);
		dest.writeLong(status);
		dest.writeString(productNumber);
		dest.writeLong(updatedBy);
		dest.writeLong(ownerId);
		dest.writeLong(entityType);
		dest.writeLong(dimDepart);
		dest.writeLong(customProductId);
		dest.writeLong(customAccountId);
		dest.writeLong(createdBy);
		dest.writeString(productPrice);
		dest.writeString(amountTotal);
		dest.writeLong(updatedAt);
		dest.writeLong(createdAt);
		// The boolean is stored as an int, 1 for true.
		dest.writeInt(flagged ? 1 : 0);
	}

	@Override
	public void readParcel(Parcel source) {
		name = source.readString();
		id = source.readLong();
		status = source.readLong();
		productNumber = source.readString();
		updatedBy = source.readLong();
		ownerId = source.readLong();

		entityType = source.readLong();
		dimDepart = source.readLong();
		customProductId = source.readLong();
		customAccountId = source.readLong();
		createdBy = source.readLong();
		productPrice = source.readString();
		amountTotal = source.readString();
		updatedAt = source.readLong();
		createdAt = source.readLong();
		flagged = source.readInt() == 1;
	}

	/**
	 * Builds an object with the product number, price, amount total, name and the two custom ids.
	 * A JSONException is printed, and the partly filled object is still returned.
	 */
	public JSONObject toJsonObject() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("productNumber", productNumber);
			obj.put("productPrice", productPrice);
			obj.put("amountTotal", amountTotal);
			obj.put("name", name);
			// id is included only when positive, so an entry whose id is 0 is sent without one.
			if (id > 0)
				obj.put("id", id);
			obj.put("custom_accountId", customAccountId);
			obj.put("custom_productId", customProductId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
