/*
 * Represents an order record. setJson fills it from server JSON, and writeToParcel/readParcel move
 * it between components in one fixed field order. getOrderToString turns the main fields back into
 * JSON under the same keys setJson reads, and keeps the result in visitJsonStr, which is also
 * parceled.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.activity.order.OrderList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrder extends JsonElementTitle {

	public String po;
	public String ro;
	public long status;
	public String amount;
	public long createdAt;
	long type;
	public String statusName;
	public long statusId;
	public String accountName;
	public String accountId;
	HashMap<String, JsonAccount> accountHashMap = new HashMap<String, JsonAccount>();
	ArrayList<JsonOrderType> orderTypes = new ArrayList<JsonOrderType>();
	public boolean isOrder = true;
	// 删除标志
	public int delFlg = 0;
	public static final Parcelable.Creator<JsonOrder> CREATOR = new Parcelable.Creator<JsonOrder>() {

		@Override
		public JsonOrder createFromParcel(Parcel source) {
			return new JsonOrder(source);
		}

		@Override
		public JsonOrder[] newArray(int size) {
			return new JsonOrder[size];
		}
	};

	public JsonOrder() {
	}

	public JsonOrder(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(po);
		dest.writeString(ro);
		dest.writeLong(status);
		dest.writeString(amount);
		dest.writeLong(createdAt);
		// id belongs to the parent class but is written here, between createdAt and type, so
		// readParcel must read it at the same position.
		dest.writeLong(id);
		dest.writeLong(type);
		dest.writeInt(isOrder ? 1 : 0);
		dest.writeList(orderTypes);
		dest.writeInt(delFlg);
		dest.writeString(visitJsonStr);
		dest.writeString(statusName);
		dest.writeLong(statusId);
		dest.writeString(accountName);
		dest.writeString(accountId);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.po = in.readString();
		this.ro = in.readString();
		this.status = in.readLong();
		this.amount = in.readString();
		this.createdAt = in.readLong();
		this.id = in.readLong();
		this.type = in.readLong();
		this.isOrder = in.readInt() == 1 ? true : false;
		this.orderTypes = in.readArrayList(JsonOrderType.class.getClassLoader());
		this.delFlg = in.readInt();
		this.visitJsonStr = in.readString();
		this.statusName = in.readString();
		this.statusId = in.readLong();
		this.accountName = in.readString();
		this.accountId = in.readString();
	}

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		super.setJson(obj);
		this.id = obj.optLong("id");
		this.name = obj.optString("name");
		this.po = obj.optString("po");
		this.ro = obj.optString("ro");
		this.status = obj.optLong("status");
		this.accountId = obj.optString("accountId");
		this.amount = obj.optString("amount");
		this.createdAt = obj.optLong("createdAt");
		this.type = obj.optLong("type");
		// isOrder only turns false here, when a listed order type has the special flag
		// OrderList.specialFlagTen and an id equal to this order's type. If the list is empty,
		// isOrder keeps its current value.
		for (JsonOrderType jot : orderTypes) {
			if (jot.specialFlg == OrderList.specialFlagTen && jot.id == type) {
				isOrder = false;
			}
		}
		if (obj.has("delFlg")) {
			this.delFlg = obj.optInt("delFlg");
		}
		// statusId and accountName are read only when "status_name" is present, so without it they
		// keep their earlier values.
		if (obj.has("status_name")) {
			statusName = obj.optString("status_name");
			statusId = obj.optLong("status_id");
			accountName = obj.optString("accountName");
		}
	}

	/**
	 * Holds the last JSON text built by getOrderToString. It starts as "" and is carried through
	 * parcels.
	 */
	private String visitJsonStr = "";

	/**
	 * Puts the fields under the keys setJson reads, then stores and logs the text. If a put throws
	 * JSONException, the previous visitJsonStr, or "" on a fresh order, is returned unchanged.
	 */
	public String getOrderToString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("name", name);
			obj.put("po", po);
			obj.put("ro", ro);
			obj.put("status", status);
			obj.put("createdAt", createdAt);
			obj.put("type", type);
			obj.put("delFlg", delFlg);
			obj.put("status_name", statusName);
			obj.put("status_id", statusId);
			obj.put("accountName", accountName);
			obj.put("accountId", accountId);
			obj.put("amount", amount);

			// Converts the object to its JSON text through the monitoring library's wrapper around
			// JSONObject.toString.
			visitJsonStr = NBSJSONObjectInstrumentation.toString(obj);
			DebugLog.logError("JsonOrder", visitJsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return visitJsonStr;
	}
}
