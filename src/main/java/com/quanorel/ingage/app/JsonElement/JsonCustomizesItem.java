/*
 * Holds a counted item with an owner id, a name, a count and an item id. setJson fills these from
 * JSON and writeToParcel and readParcel copy them across a Parcel. CREATOR rebuilds an instance
 * through the package-private Parcel constructor. The Parcel layout is the superclass fields
 * first, then belongId, name, count and item, and the two methods must stay in step.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomizesItem extends JsonElementTitle {

	JsonCustomizesItem(Parcel source) {
		readParcel(source);
	}

	public JsonCustomizesItem() {

	}

	public long belongId;

	public String name;
	
	public int count;
	
	public long item;

	public static final Parcelable.Creator<JsonCustomizesItem> CREATOR = new Creator<JsonCustomizesItem>() {

		@Override
		public JsonCustomizesItem createFromParcel(Parcel source) {
			return new JsonCustomizesItem(source);
		}

		@Override
		public JsonCustomizesItem[] newArray(int size) {

			return new JsonCustomizesItem[size];
		}

	};

	@Override
	public int describeContents() {

		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// Each read in readParcel must use the same type as its write here. Reading a long as an
		// int would shift every later field.
		dest.writeLong(this.belongId);
		dest.writeString(this.name);
		dest.writeInt(this.count);
		dest.writeLong(this.item);
	}

	public void readParcel(Parcel source) {
		super.readParcel(source);

		this.belongId = source.readLong();
		this.name = source.readString();
		this.count = source.readInt();
		this.item = source.readLong();
	}
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);

		this.name = json.optString("name");
		this.belongId = json.optLong("belongId");
		// A missing numeric key yields 0, so a zero count looks the same as an absent one.
		this.count = json.optInt("count");
		this.item = json.optLong("item");
	}

}
