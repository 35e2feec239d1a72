/*
 * Models one stage with its order, percent, expireTime and status values, plus a list of
 * JsonOppStageItem entries parsed from the activitys array. setJson reads the stage itself and
 * builds each item through the item's own setJson. The parcel methods carry the fields in one
 * fixed order, and the item list is read back with JsonOppStageItem's class loader.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOppStage extends JsonElementTitle {

	public int status;

	// 阶段顺序
	public int order;

	// 完成百分比
	public int percent;

	// 距离阶段过期天数
	public double expireTime;

	// 阶段当前状态
	public int stageStatus;

	/**
	 * Neither setJson nor the parcel methods set isOpen. It is therefore false after either path
	 * and holds only what callers assign on this instance.
	 */
	public boolean isOpen;

	public ArrayList<JsonOppStageItem> stageItems = new ArrayList<JsonOppStageItem>();

	public JsonOppStage() {
	}

	JsonOppStage(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeInt(status);
		parcel.writeInt(order);
		parcel.writeInt(percent);
		parcel.writeDouble(expireTime);
		parcel.writeInt(stageStatus);
		parcel.writeList(stageItems);
	}

	@Override
	public void readParcel(Parcel parcel) {
		super.readParcel(parcel);
		status = parcel.readInt();
		order = parcel.readInt();
		percent = parcel.readInt();
		expireTime = parcel.readDouble();
		stageStatus = parcel.readInt();
		stageItems = parcel.readArrayList(JsonOppStageItem.class.getClassLoader());
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		super.setJson(jsonObject);
		this.name = jsonObject.optString("stageName");
		this.id = jsonObject.optLong("id");
		this.status = jsonObject.optInt("status");
		// order is read with getInt, so a missing or non-numeric order throws JSONException. Every
		// other key falls back to a default instead, such as NaN for a missing expireTime.
		this.order = jsonObject.getInt("order");
		this.percent = jsonObject.optInt("percent");
		this.expireTime = jsonObject.optDouble("expireTime");
		this.stageStatus = jsonObject.optInt("stageStatus");
		JSONArray acArray = jsonObject.optJSONArray("activitys");
		if (acArray != null) {
			JsonOppStageItem jsonOppStageItem;
			for (int i = 0; i < acArray.length(); i++) {
				jsonOppStageItem = new JsonOppStageItem();
				jsonOppStageItem.setJson(acArray.optJSONObject(i));
				this.stageItems.add(jsonOppStageItem);
			}
		}
	}

	public static final Parcelable.Creator<JsonOppStage> CREATOR = new JsonOppStageCreator();
}
