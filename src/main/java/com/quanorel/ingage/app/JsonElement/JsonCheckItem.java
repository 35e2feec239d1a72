/*
 * Holds an item id and name read from JSON, copying the id into the inherited id, and carries both
 * through a Parcel after the parent's data. The getters and setters touch only the two local
 * fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户、线索可见性权限设置
 * 
 */
public class JsonCheckItem extends JsonElementTitle {


	/**
	 * Stays -1 until setJson reads an id.
	 */
	public long checkItemId = -1;
	public String checkItemName;

	public static final Parcelable.Creator<JsonCheckItem> CREATOR = new Parcelable.Creator<JsonCheckItem>() {
		public JsonCheckItem createFromParcel(Parcel source) {
			return new JsonCheckItem(source);
		}

		public JsonCheckItem[] newArray(int size) {
			return new JsonCheckItem[size];
		}
	};

	public JsonCheckItem() {
		super();
	}

	JsonCheckItem(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// A null object leaves the item untouched, keeping checkItemId at -1.
		if(json != null){
			super.setJson(json);
			// getLong and getString throw JSONException on a missing key, unlike the opt calls. If
			// only the name is missing, both id fields are already set when it throws.
			this.checkItemId = json.getLong("checkItemId");
			this.id = checkItemId;
			this.checkItemName =json.getString("checkItemName");
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.checkItemId);
		dest.writeString(this.checkItemName);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		this.checkItemId = source.readLong();
		this.checkItemName = source.readString();
	}

	public long getCheckItemId() {
		return checkItemId;
	}

	public void setCheckItemId(long checkItemId) {
		// Changes only checkItemId. The inherited id keeps the value copied in setJson.
		this.checkItemId = checkItemId;
	}

	public String getCheckItemName() {
		return checkItemName;
	}

	public void setCheckItemName(String checkItemName) {
		this.checkItemName = checkItemName;
	}

}
