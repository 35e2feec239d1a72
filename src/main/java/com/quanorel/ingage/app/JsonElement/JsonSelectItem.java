/*
 * Holds one selectable option parsed from JSON: an id, a name, two integer flags, a stage status
 * and a stage win rate, plus a local isSelected mark that JSON never sets. setJson fills these
 * fields after the superclass has read its own keys. writeToParcel and readParcel move the same
 * fields through a Parcel in one fixed order, after the superclass data, so that CREATOR can
 * rebuild an equal instance.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.util.StringUtils;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSelectItem extends JsonElement {

	/**
	 * Stays -1 until setJson, the setter or readParcel assigns an id.
	 */
	public long selectItemId = -1;
	public String selectItemName;// 选择子项名称
	/**
	 * Both flags keep -1 unless the JSON carries a non-empty value for their key.
	 */
	private int defaultFlg = -1;
	private int specialFlg = -1;
	private int stageStatus = -1; // 阶段状态
	private String stageWinRate = ""; // 阶段赢率

	public boolean isSelected = false;

	public JsonSelectItem() {
		super();
	}

	JsonSelectItem(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		if (json == null) {
			return;
		}
		super.setJson(json);
		// getLong and getString throw JSONException when the key is missing, so an item without an
		// id or a name fails to parse.
		selectItemId = json.getLong("selectItemId");
		selectItemName = json.getString("selectItemName");

		
		// optString returns an empty string for a missing key, so this check keeps the -1 default
		// when defaultFlg is absent or empty. A present non-numeric value makes optInt give 0.
		if (StringUtils.isNotEmpty(json.optString("defaultFlg")))
			defaultFlg = json.optInt("defaultFlg");

		if (StringUtils.isNotEmpty(json.optString("specialFlg")))
			specialFlg = json.optInt("specialFlg");

		if (StringUtils.isNotEmpty(json.optString("stageWinRate")))
			stageWinRate = json.getString("stageWinRate");
		
		// Unlike the guarded keys above, a missing stageStatus makes optInt return 0, which
		// replaces the -1 default.
		stageStatus = json.optInt("stageStatus");
		
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// Field order must match readParcel exactly, with isSelected written as 1 or 0 at the end.
		super.writeToParcel(out, flag);
		out.writeLong(selectItemId);
		out.writeString(selectItemName);
		out.writeInt(defaultFlg);
		out.writeInt(specialFlg);
		out.writeString(stageWinRate);
		out.writeInt(stageStatus);
		out.writeInt(isSelected ? 1 : 0);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.selectItemId = in.readLong();
		this.selectItemName = in.readString();
		this.defaultFlg = in.readInt();
		this.specialFlg = in.readInt();
		this.stageWinRate = in.readString();
		this.stageStatus = in.readInt();
		this.isSelected = in.readInt() == 1;
	}

	public static final Parcelable.Creator<JsonSelectItem> CREATOR = new Parcelable.Creator<JsonSelectItem>() {
		@Override
		public JsonSelectItem createFromParcel(Parcel source) {
			return new JsonSelectItem(source);
		}

		@Override
		public JsonSelectItem[] newArray(int size) {
			return new JsonSelectItem[size];
		}
	};

	public long getSelectItemId() {
		return selectItemId;
	}

	public void setSelectItemId(long selectItemId) {
		this.selectItemId = selectItemId;
	}

	public String getSelectItemName() {
		return selectItemName;
	}

	public void setSelectItemName(String selectItemName) {
		this.selectItemName = selectItemName;
	}

	public String getStageWinRate() {
		return stageWinRate;
	}

	public int getStageStatus() {
		return stageStatus;
	}

	public int getDefaultFlg() {
		return defaultFlg;
	}

	public void setDefaultFlg(int defaultFlg) {
		this.defaultFlg = defaultFlg;
	}

	public int getSpecialFlg() {
		return specialFlg;
	}

	public void setSpecialFlg(int specialFlg) {
		this.specialFlg = specialFlg;
	}
}
