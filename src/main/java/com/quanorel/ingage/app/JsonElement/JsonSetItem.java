/*
 * Describes one configurable quick item: a display name, an integer type, a sort position, small
 * and large icon resource ids, a selected mark and a menu key. Instances come from the convenience
 * constructors or from JsonSetItemList, because setJsonBody reads nothing. writeToParcel and
 * readParcel carry all seven fields in the same order and never call the superclass.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSetItem extends JsonIdNames {

	public String setItemName;// 项名
	public int setType;// 类型
	public int seriation;// 指定排列
	public boolean selected = false;
	public int resId;//图标 
	public int bigResId;//大图标
	public String menuKey;// 快捷键索引

	public JsonSetItem() {
		super();
	}

	public JsonSetItem(Parcel in) {
		super();
		readParcel(in);
	}

	public JsonSetItem(String string, int type) {
		super();
		this.setItemName = string;
		this.setType = type;
	}
	
	public JsonSetItem(String string, int type, int resId, int bigResId) {
		super();
		this.setItemName = string;
		this.setType = type;
		this.resId = resId;
		this.bigResId = bigResId;
	}

	public JsonSetItem(String string, String menuKey ,int type) {
		super();
		this.setItemName = string;
		this.menuKey = menuKey;
		this.setType = type;
	}

	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {

	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// Only this class's fields are written. readParcel reads them back in exactly this order,
		// so adding a field means changing both methods together.
		out.writeInt(this.seriation);
		out.writeInt(this.setType);
		out.writeString(this.setItemName);
		out.writeInt(this.resId);
		out.writeInt(this.bigResId);
		out.writeInt(this.selected ? 1 : 0);
		out.writeString(this.menuKey);
	}

	@Override
	public void readParcel(Parcel in) {
		this.seriation = in.readInt();
		this.setType = in.readInt();
		this.setItemName = in.readString();
		this.resId = in.readInt();
		this.bigResId = in.readInt();
		this.selected = in.readInt() == 1;
		this.menuKey = in.readString();
	}

	public static final Parcelable.Creator<JsonSetItem> CREATOR = new Parcelable.Creator<JsonSetItem>() {
		@Override
		public JsonSetItem createFromParcel(Parcel source) {
			return new JsonSetItem(source);
		}

		@Override
		public JsonSetItem[] newArray(int size) {
			return new JsonSetItem[size];
		}
	};

	@Override
	public String toString() {
		return super.toString();
	}

}
