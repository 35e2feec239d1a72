/*
 * An expense claim with getters and setters, filled from JSON or from a Parcel. setJson resolves
 * the creator's id through userHashMap, so the map must be set with setUserHashMap before setJson
 * is called. The Parcel carries the id, title, dates, money, status, comment, creator, department
 * and approval status after the superclass data, but not the map.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseAccount extends JsonElementTitle {
	String title;// 标题
	long reimburseDate;// 报销日期
	String money;// 金额
	long status;// 状态
	String comment;// 描述
	/**
	 * Starts as an empty JsonUser. setJson replaces it with the map entry for the creator's id,
	 * which is null when the map has no entry for that id.
	 */
	JsonUser createdBy = new JsonUser();// 创建者
	long createdAt;// 创建时间
	long dimDepart;
	String approvalStatus;// 审批状态
	/**
	 * Keys are user ids written as decimal strings. For example, "createdBy": 42 is looked up
	 * under "42".
	 */
	HashMap<String, JsonUser> userHashMap = new HashMap<String, JsonUser>();//接口返回的是ID，jsonelement变为JsonUser

	public JsonExpenseAccount() {
	}

	JsonExpenseAccount(Parcel in) {
		readParcel(in);
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public HashMap<String, JsonUser> getUserHashMap() {
		return userHashMap;
	}

	public void setUserHashMap(HashMap<String, JsonUser> map) {
		userHashMap= map;
	}
	
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		// Writes to the title field declared in this class, which getTitle also reads.
		this.title = title;
	}

	public long getReimburseDate() {
		return reimburseDate;
	}

	public void setReimburseDate(long l) {
		this.reimburseDate = l;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;

	}

	public JsonUser getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(JsonUser createdBy) {
		this.createdBy = createdBy;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long l) {
		this.createdAt = l;
	}

	public long getDimDepart() {
		return dimDepart;
	}

	public void setDimDepart(long l) {
		this.dimDepart = l;
	}

	public static final Parcelable.Creator<JsonExpenseAccount> CREATOR = new Parcelable.Creator<JsonExpenseAccount>() {

		@Override
		public JsonExpenseAccount createFromParcel(Parcel in) {
			return new JsonExpenseAccount(in);
		}

		@Override
		public JsonExpenseAccount[] newArray(int size) {
			return new JsonExpenseAccount[size];
		}
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeLong(reimburseDate);
		dest.writeString(money);
		dest.writeLong(status);
		dest.writeString(comment);
		// The creator is written as a nested Parcelable, which stores its class name so
		// readParcelable with the JsonUser loader can rebuild it. A null creator is written as
		// null and reads back as null.
		dest.writeParcelable(createdBy, flags);
		dest.writeLong(createdAt);
		dest.writeLong(dimDepart);
		dest.writeString(approvalStatus);

	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		id = dest.readLong();
		title = dest.readString();
		reimburseDate = dest.readLong();
		money = dest.readString();
		status = dest.readLong();
		comment = dest.readString();
		createdBy = dest.readParcelable(JsonUser.class.getClassLoader());
		createdAt = dest.readLong();
		dimDepart = dest.readLong();
		approvalStatus = dest.readString();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// id is assigned without a has() guard, so it becomes 0 when the key is missing.
		id = json.optLong("id");
		if(json.has("title"))
			title = json.optString("title");
		if(json.has("reimburseDate"))
			reimburseDate = json.optLong("reimburseDate");
		if(json.has("money"))
			money = json.optString("money");
		if(json.has("status"))
			status = json.optLong("status");
		if(json.has("comment"))
			comment = json.optString("comment");
		// String.valueOf(optLong(...)) turns both 42 and "42" into the key "42". A non-numeric
		// value gives 0, so the lookup uses "0".
		if(json.has("createdBy"))
			createdBy=userHashMap.get(String.valueOf(json.optLong("createdBy")));
		if(json.has("createdAt"))
			createdAt = json.optLong("createdAt");
		// Always overwritten. optString returns "" when the key is absent.
		approvalStatus=json.optString("approvalStatus");
	}
	
	
	
}
