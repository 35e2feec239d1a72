/*
 * Holds the same data as the error-condition row plus an errorColor value, parsed from one JSON
 * object per attendance day and moved through a Parcel. JsonAttendanceRecords builds these by
 * passing the array index as days, so only the row at index 0 keeps timeMillis and the monthly
 * late and leave counts. writeToParcel and readParcel share one field order, and CREATOR rebuilds
 * instances through the package constructor. toString prefers the stored pinyin over a pinyin form
 * of name.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAttendanceRecord extends JsonElementTitle {

	/**
	 * 根据日期查询考勤结果显示的对象 要多显示一个日期
	 */
	public String recordDate;// 日期

	public String workingBegin;// 上班时间
	public String workingEnd;// 下班时间
	public String errorState;

	public JsonUser user;

	/**
	 * 只有第一条记录带有该值
	 */
	public String timeMillis;

	/**
	 * 记录当月的迟到，早退的次数
	 */
	public int lateCount;
	public int leaveCount;

	/**
	 * 考勤结果状态颜色
	 */
	public String errorColor;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here is the contract readParcel depends on, with errorColor written last, so
		// any change must be made identically in both methods.
		super.writeToParcel(dest, flags);
		dest.writeString(recordDate);
		dest.writeString(workingBegin);
		dest.writeString(workingEnd);
		dest.writeString(errorState);
		dest.writeParcelable(user, flags);
		dest.writeString(timeMillis);
		dest.writeInt(lateCount);
		dest.writeInt(leaveCount);
		dest.writeParcelable(user, flags);
		dest.writeString(errorColor);

	}

	@Override
	public void readParcel(Parcel in) {
		// Mirrors writeToParcel entry for entry, so user is read at both positions where it is
		// written. Reading one value more or fewer would shift errorColor and every field after
		// the change.
		super.readParcel(in);
		recordDate = in.readString();
		workingBegin = in.readString();
		workingEnd = in.readString();
		errorState = in.readString();
		user = in.readParcelable(JsonUser.class.getClassLoader());
		timeMillis = in.readString();
		lateCount = in.readInt();
		leaveCount = in.readInt();
		user = in.readParcelable(JsonUser.class.getClassLoader());
		errorColor = in.readString();
	}

	/**
	 * days selects the row: 0 keeps the passed time and counts, and any other value clears them to
	 * an empty string and zeros. For example, index 1 with leaveCount 2 stores 0. Absent keys
	 * leave their fields unchanged.
	 */
	public void setJson(JSONObject objectElement, int days, String timeMillis, int lateCount, int leaveCount)
			throws JSONException {
		super.setJson(objectElement);
		name = objectElement.optString("name");

		if (days == 0) {
			this.timeMillis = timeMillis;
			this.lateCount = lateCount;
			this.leaveCount = leaveCount;
		} else {
			this.timeMillis = "";
			this.lateCount = 0;
			this.leaveCount = 0;
		}

		toString = name;

		if (objectElement.has("recordDate"))
			recordDate = objectElement.getString("recordDate");

		if (objectElement.has("workingBegin"))
			workingBegin = objectElement.getString("workingBegin");

		if (objectElement.has("workingEnd"))
			workingEnd = objectElement.getString("workingEnd");

		if (objectElement.has("errorState"))
			errorState = objectElement.getString("errorState");

		if (objectElement.has("user")) {
			JSONObject object = null;
			// optJSONObject returns null when user is not an object, so a non-object value leaves
			// user unset instead of throwing.
			object = objectElement.optJSONObject("user");
			if (object != null) {
				user = new JsonUser();
				user.setJson(object);
			}
		}

		// When the key is missing, errorColor keeps its previous value, which is null on a fresh
		// object.
		if (objectElement.has("errorColor")) {
			errorColor = objectElement.optString("errorColor");
		}

	}

	public final static Parcelable.Creator<JsonAttendanceRecord> CREATOR = new Parcelable.Creator<JsonAttendanceRecord>() {
		@Override
		public JsonAttendanceRecord createFromParcel(Parcel source) {
			return new JsonAttendanceRecord(source);
		}

		@Override
		public JsonAttendanceRecord[] newArray(int size) {
			return new JsonAttendanceRecord[size];
		}
	};

	JsonAttendanceRecord(Parcel in) {
		readParcel(in);
	}

	public JsonAttendanceRecord() {
	}

	@Override
	public String toString() {
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}
}
