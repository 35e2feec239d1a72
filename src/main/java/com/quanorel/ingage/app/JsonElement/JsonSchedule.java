/*
 * Represents a calendar schedule entry on top of JsonTask; the entry can also be a visit plan.
 * Either setJson overload fills the fields from a server JSON object, and the second also resolves
 * the owner of a visit plan from a map of users. writeToParcel and readParcel move the entry
 * through a Parcel field by field after the JsonTask state, and clone makes a shallow copy.
 * canDelete ties deletion to the logged-in user having created the entry.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.session.UserPrefs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSchedule extends JsonTask {

	/**
	 * 下面是schedule的属性
	 */
	public String description;
	public long startDate;
	public long endDate;
	public long isAllDay;
	public long isRecur;
	public long frequency;
	/* 活动间隔 */
	public long interval;
	/* 活动停止状态 */
	public long recurStopCondition;
	/* 活动停止值 */
	public long recurStopValue;
	public long finalFinishTime;
	public long belongId;
	public long objectId;
	public long isPrivate;
	public long createdAt;
	public long updatedAt;
	public long createdBy;
	public long updatedBy;
	public int reminder;
	/* 颜色信息 */
	public JsonColorType colorType;
	public boolean accessible;
	public String reason;
	public String rules;
	/**
	 * Set from "visitStatus": JsonVisitRecord.PLAN_STATUS_VISITED when that value is 1, otherwise
	 * 0.
	 */
	public long planStatus;
	/**
	 * 计划状态完成与否
	 */
	public boolean finishStatus;

	/**
	 * 计划是否是考察
	 */
	public boolean isVisitPlan;
	/**
	 * 对应考察的id
	 */
	public long visitRecordId;
	/** The occurrence of a repeating schedule on the day shown; worked out by JsonSchedules, not parceled. */
	public long repeatStartDate;
	public long repeatEndDate;

	@Override
	public boolean canDelete() {
		if(UserPrefs.isLoggedIn()){
			return(UserPrefs.loadUser().getUidAsLong() == createdBy);
		}
		else return false;
		
	}

	public JsonSchedule() {
	}

	JsonSchedule(Parcel in) {
		readParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans go in as ints, 1 or 0, and status is inherited from JsonTask. readParcel must
		// read every value back at the same position, so a field added here needs a matching read
		// there.
		super.writeToParcel(dest, flags);
		dest.writeString(description);
		dest.writeLong(startDate);
		dest.writeLong(endDate);
		dest.writeLong(isAllDay);
		dest.writeLong(isRecur);
		dest.writeLong(frequency);
		dest.writeLong(interval);
		dest.writeLong(recurStopCondition);
		dest.writeLong(recurStopValue);
		dest.writeLong(finalFinishTime);
		dest.writeLong(belongId);
		dest.writeLong(objectId);
		dest.writeLong(isPrivate);
		dest.writeLong(createdAt);
		dest.writeLong(updatedAt);
		dest.writeLong(createdBy);
		dest.writeLong(updatedBy);
		dest.writeInt(reminder);
		// writeParcelable accepts a null colorType, and readParcelable then returns null.
		dest.writeParcelable(colorType, flags);
		dest.writeInt(accessible ? 1 : 0);
		dest.writeInt(status);
		dest.writeString(reason);
		dest.writeString(rules);
		dest.writeLong(planStatus);
		dest.writeInt(finishStatus ? 1 : 0);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		description = in.readString();
		startDate = in.readLong();
		endDate = in.readLong();
		isAllDay = in.readLong();
		isRecur = in.readLong();
		frequency = in.readLong();
		interval = in.readLong();
		recurStopCondition = in.readLong();
		recurStopValue = in.readLong();
		finalFinishTime = in.readLong();
		belongId = in.readLong();
		objectId = in.readLong();
		isPrivate = in.readLong();
		createdAt = in.readLong();
		updatedAt = in.readLong();
		createdBy = in.readLong();
		updatedBy = in.readLong();
		reminder = in.readInt();
		colorType = in.readParcelable(JsonColorType.class.getClassLoader());
		// Only a stored 1 reads back as true, matching the 1 or 0 written for each boolean.
		accessible = in.readInt() == 1;
		status = in.readInt();
		reason = in.readString();
		rules = in.readString();
		planStatus = in.readLong();
		finishStatus = in.readInt() == 1;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// Absent keys give 0, false or an empty string through the opt getters, so a missing field
		// clears the previous value.
		this.id = json.optLong("id");
		this.setName(json.optString("name"));
		this.description = json.optString("description");
		this.startDate = json.optLong("startDate");
		this.endDate = json.optLong("endDate");
		this.isAllDay = json.optLong("isAllDay");
		this.isRecur = json.optLong("isRecur");
		this.frequency = json.optLong("frequency");
		this.interval = json.optLong("interval");
		// A zero or absent interval is stored as 1, so interval is never 0 after this method.
		if (interval == 0) {
			interval = 1;
		}
		this.recurStopCondition = json.optLong("recurStopCondition");
		this.recurStopValue = json.optLong("recurStopValue");
		this.finalFinishTime = json.optLong("finalFinishTime");
		this.belongId = json.optLong("belongId");
		this.objectId = json.optLong("objectId");
		this.isPrivate = json.optLong("isPrivate");
		this.createdAt = json.optLong("createdAt");
		this.updatedAt = json.optLong("updatedAt");
		this.createdBy = json.optLong("createdBy");
		this.updatedBy = json.optLong("updatedBy");
		this.reminder = json.optInt("reminder");
		JSONObject colorJson = json.optJSONObject("colorType");
		// colorType is replaced only when the JSON holds an object under "colorType". Otherwise
		// the earlier value stays and is still used by the visit-plan check below.
		if (colorJson != null) {
			this.colorType = new JsonColorType();
			this.colorType.setJson(colorJson);
		}
		this.accessible = json.optBoolean("accessible");
		this.status = json.optInt("status");
		this.reason = json.optString("reason");
		this.rules = json.optString("rules");
		// color type 32 marks a visit plan
		if (colorType != null && colorType.dummyType == 32) {
			this.isVisitPlan = true;
		}
		this.planStatus = (json.optInt("visitStatus") == 1 ? JsonVisitRecord.PLAN_STATUS_VISITED : 0L);
		// Only a finishStatus of exactly 1 counts as finished.
		this.finishStatus = json.optInt("finishStatus") == 1;
	}

	/**
	 * Same parsing as setJson, plus an owner lookup for visit plans. The map must not be null,
	 * since isEmpty is called on it whenever the entry is a visit plan.
	 */
	public void setJson(JSONObject json, HashMap<String, JsonUser> userDetailsHashMap) throws JSONException {
		super.setJson(json);
		this.id = json.optLong("id");
		this.setName(json.optString("name"));
		this.description = json.optString("description");
		this.startDate = json.optLong("startDate");
		this.endDate = json.optLong("endDate");
		this.isAllDay = json.optLong("isAllDay");
		this.isRecur = json.optLong("isRecur");
		this.frequency = json.optLong("frequency");
		this.interval = json.optLong("interval");
		if (interval == 0) {
			interval = 1;
		}
		this.recurStopCondition = json.optLong("recurStopCondition");
		this.recurStopValue = json.optLong("recurStopValue");
		this.finalFinishTime = json.optLong("finalFinishTime");
		this.belongId = json.optLong("belongId");
		this.objectId = json.optLong("objectId");
		this.isPrivate = json.optLong("isPrivate");
		this.createdAt = json.optLong("createdAt");
		this.updatedAt = json.optLong("updatedAt");
		this.createdBy = json.optLong("createdBy");
		this.updatedBy = json.optLong("updatedBy");
		this.reminder = json.optInt("reminder");
		JSONObject colorJson = json.optJSONObject("colorType");
		if (colorJson != null) {
			this.colorType = new JsonColorType();
			this.colorType.setJson(colorJson);
		}
		this.accessible = json.optBoolean("accessible");
		this.status = json.optInt("status");
		this.reason = json.optString("reason");
		this.rules = json.optString("rules");
		// color type 32 marks a visit plan
		if (colorType != null && colorType.dummyType == 32) {
			this.isVisitPlan = true;
			if (!userDetailsHashMap.isEmpty()) {
				// Keys are the creator id as a decimal string, so createdBy 1024 looks up "1024".
				// An id with no entry sets owner to null.
				this.owner = userDetailsHashMap.get(createdBy + "");
			}
		}
		this.planStatus = (json.optInt("visitStatus") == 1 ? JsonVisitRecord.PLAN_STATUS_VISITED : 0L);
		this.finishStatus = json.optInt("finishStatus") == 1;
	}

	@Override
	public JsonSchedule clone() {
		JsonSchedule schedule = new JsonSchedule();
		schedule.id = this.id;
		schedule.setName(getName());
		schedule.description = this.description;
		schedule.startDate = this.startDate;
		schedule.endDate = this.endDate;
		schedule.isAllDay = this.isAllDay;
		schedule.isRecur = this.isRecur;
		schedule.frequency = this.frequency;
		schedule.interval = this.interval;
		schedule.recurStopCondition = this.recurStopCondition;
		schedule.recurStopValue = this.recurStopValue;
		schedule.finalFinishTime = this.finalFinishTime;
		schedule.belongId = this.belongId;
		schedule.objectId = this.objectId;
		schedule.isPrivate = this.isPrivate;
		schedule.createdAt = this.createdAt;
		schedule.updatedAt = this.updatedAt;
		schedule.createdBy = this.createdBy;
		schedule.updatedBy = this.updatedBy;
		schedule.reminder = this.reminder;
		schedule.colorType = this.colorType;
		schedule.accessible = this.accessible;
		schedule.status = this.status;
		schedule.reason = this.reason;
		schedule.rules = this.rules;
		schedule.planStatus = this.planStatus;
		schedule.finishStatus = this.finishStatus;
		schedule.isVisitPlan = this.isVisitPlan;
		schedule.owner = this.owner;
		return schedule;
	}

	/**
	 * Android uses this to rebuild entries from a Parcel through the package-private Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<JsonSchedule> CREATOR = new Parcelable.Creator<JsonSchedule>() {
		public JsonSchedule createFromParcel(Parcel source) {
			return new JsonSchedule(source);
		}

		public JsonSchedule[] newArray(int size) {
			return new JsonSchedule[size];
		}
	};
}
