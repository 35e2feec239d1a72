/*
 * Holds one user's ranking row for a chart: quota, actuals, activity counts, rank and sale stage.
 * These are parsed from JSON on top of the parent user data and carried through a Parcel. setJson
 * runs the parent's parsing first and then sets id from the same object. Parceling writes the
 * parent's data and then fifteen fields in a fixed order that readParcel repeats.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 排行榜用户信息
 *
 */
public class JsonChartUser extends JsonUser {

	/**
	 * quota and actuals are kept as text, and become empty strings when missing.
	 */
	public String quota;// 业绩指标
	public String actuals;// 完成指标
	/**
	 * -1 marks a JSON object with no "performance" key, since setJson assigns it only when the key
	 * exists. count follows the same rule.
	 */
	public int performance =-1;// 完成指标百分比
	public int tel;// 电话量
	public int email;
	public int signIn;// 签到
	public long count=-1;// 拜访量
	/**
	 * This field hides the parent's name field, so code holding the object as a JsonUser reads the
	 * parent's value, not this one.
	 */
	public String name;// 姓名
	public long createdAt;// 创建时间
	public String level;// 排名
	public String accountName; // 组名
	public String saleStageName;
	public String saleStageId;
	public int winRate;
	public String levelName;
	
	public static final Parcelable.Creator<JsonChartUser> CREATOR = new Parcelable.Creator<JsonChartUser>() {

		@Override
		public JsonChartUser createFromParcel(Parcel source) {
			return new JsonChartUser(source);
		}

		@Override
		public JsonChartUser[] newArray(int size) {
			return new JsonChartUser[size];
		}
	};

	JsonChartUser(Parcel source) {

		readParcel(source);
	}

	public JsonChartUser() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.quota);
		dest.writeString(this.actuals);
		dest.writeInt(this.performance);
		dest.writeInt(this.tel);
		dest.writeInt(this.email);
		dest.writeInt(this.signIn);
		dest.writeLong(this.count);
		dest.writeString(this.name);
		dest.writeLong(this.createdAt);
		dest.writeString(this.level);
		dest.writeString(this.accountName);
		dest.writeString(this.saleStageName);
		dest.writeString(this.saleStageId);
		dest.writeInt(this.winRate);
		dest.writeString(this.levelName);
		
	}

	public void readParcel(Parcel source) {
		super.readParcel(source);
		this.quota = source.readString();
		this.actuals = source.readString();
		this.performance = source.readInt();
		this.tel = source.readInt();
		this.email = source.readInt();
		this.signIn = source.readInt();
		this.count = source.readLong();
		this.name = source.readString();
		this.createdAt = source.readLong();
		this.level = source.readString();
		this.accountName = source.readString();
		this.saleStageName = source.readString();
		this.saleStageId = source.readString();
		this.winRate = source.readInt();
		this.levelName = source.readString();
	}

	public void setJson(JSONObject json) throws JSONException {

		super.setJson(json);
		this.quota = json.optString("quota");
		this.actuals = json.optString("actuals");
		// A present but non-numeric value gives 0, not -1.
		if (json.has("performance"))
			this.performance = json.optInt("performance");
		this.tel = json.optInt("tel");
		this.email = json.optInt("email");
		this.signIn = json.optInt("signIn");
		if (json.has("count"))
			this.count = json.optLong("count");
		this.name = json.optString("name");
		this.createdAt = json.optLong("createdAt");
		this.level = json.optString("level");
		this.id = json.optLong("id");
		this.accountName = json.optString("accountName");
		this.saleStageName = json.optString("saleStageName");
		this.saleStageId = json.optString("saleStageId");
		this.winRate = json.optInt("winRate");
		this.levelName = json.optString("levelName");
	}
}
