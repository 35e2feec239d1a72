/*
 * Models one opportunity row for a chart, filled from JSON and carried through a Parcel. setJson
 * reads ids, money, stage, follow flags and win rate. ownerName is not read here, and accountName
 * starts as the row's own "name". JsonChartEntitiesPK later sets both from its user and account
 * maps. Parcel output is the parent's data followed by fifteen fields, ending with ownerName, and
 * readParcel reads them back in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 机会实体JsonElement
 *
 */
public class JsonChartEntityPK extends JsonElementTitle {

	public long ownerId; // 负责人
	public long  accountId;
	public long updatedAt;
	public double money;
	/**
	 * Kept as text from optString, so a numeric rate of 30 is stored as "30".
	 */
	public String winRate;//机会胜率
	public long stageId; // 机会状态
	public int delFlg;
	public long innerGroupId;
	public String accountName;
	public String ownerName;
	public String canFollow;
	public String isFollow;

	public static final Parcelable.Creator<JsonChartEntityPK> CREATOR = new Parcelable.Creator<JsonChartEntityPK>() {

		@Override
		public JsonChartEntityPK createFromParcel(Parcel source) {
			return new JsonChartEntityPK(source);
		}

		@Override
		public JsonChartEntityPK[] newArray(int size) {
			return new JsonChartEntityPK[size];
		}
	};

	public JsonChartEntityPK(Parcel source) {

		readParcel(source);
	}

	public JsonChartEntityPK() {
		super();
	}

	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		this.id = json.optLong("id");
		this.name= json.optString("name");
		this.ownerId = json.optLong("ownerId");
		this.accountId=json.optLong("accountId");
		this.accountName = json.optString("name");
		this.pinyin = json.optString("pinyin");
		this.stageId=json.optLong("stageId");
		// optDouble gives NaN, not 0, when "money" is missing or not numeric.
		this.money=json.optDouble("money");
		this.innerGroupId = json.optLong("innerGroupId");
		this.canFollow = json.optString("canFollow");
		this.isFollow =  json.optString("isFollow");
		this.delFlg = json.optInt("delFlg");
		this.winRate  = json.optString("winRate");
		this.updatedAt = json.optLong("updatedAt");
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeLong(this.ownerId);
		dest.writeString(this.pinyin);
		dest.writeLong(this.accountId);
		dest.writeString(this.accountName);
		dest.writeLong(this.stageId);
		dest.writeDouble(this.money);
		dest.writeLong(this.innerGroupId);
		dest.writeString(this.canFollow);
		dest.writeString(this.isFollow);
		dest.writeInt(this.delFlg);
		dest.writeString(this.winRate);
		dest.writeLong(this.updatedAt);
		// ownerName is written last, so readParcel must read it last.
		dest.writeString(this.ownerName);

	}

	public void readParcel(Parcel source) {
		super.readParcel(source);
		this.id = source.readLong();
		this.name = source.readString();
		this.ownerId = source.readLong();
		this.pinyin = source.readString();
		this.accountId = source.readLong();
		this.accountName = source.readString();
		this.stageId = source.readLong();
		this.money = source.readDouble();
		this.innerGroupId = source.readLong();
		this.canFollow = source.readString();
		this.isFollow = source.readString();
		this.delFlg = source.readInt();
		this.winRate  = source.readString();
		this.updatedAt = source.readLong();
		this.ownerName = source.readString();

	}


}
