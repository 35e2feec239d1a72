/*
 * Holds one day's attendance summary as strings: first and last check-in times, late and
 * early-leave counts, location, scope, server time and working hours. setJsonBody fills the fields
 * from JSON, and the Parcel methods copy them after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明 考勤详情，一天的
 */
public class JsonAttendanceDetail extends JsonBase {

	public String firstTime;
	public String lastTime;
	public String arrivingLateCount;
	public String leavingEarlyCount;
	public String longitude;
	public String latitude;
	public String scope;
	public String serverTime;
	public String workingBegin;
	public String workingEnd;

	public JsonAttendanceDetail() {
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		dest.writeString(firstTime);
		dest.writeString(lastTime);
		dest.writeString(arrivingLateCount);
		dest.writeString(leavingEarlyCount);
		// Latitude is written before longitude, the reverse of the field declarations. readParcel
		// keeps the same order, and swapping only one side would exchange the two values.
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(scope);
		dest.writeString(serverTime);
		dest.writeString(workingBegin);
		dest.writeString(workingEnd);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		firstTime = in.readString();
		lastTime = in.readString();
		arrivingLateCount = in.readString();
		leavingEarlyCount = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		scope = in.readString();
		serverTime = in.readString();
		workingBegin = in.readString();
		workingEnd = in.readString();
	}

	public static final Parcelable.Creator<JsonAttendanceDetail> CREATOR = new JsonAttendanceDetailCreator();
	@Override
	protected void setJsonBody(JSONObject jsonObject) throws JSONException {
		// 获取最早考勤日志
		if (jsonObject.has("firstTime")) {
			// firstTime and lastTime are always non-null after parsing, because a missing key sets
			// them to an empty string.
			firstTime = jsonObject.optString("firstTime");
		} else {
			firstTime = "";
		}
		// 获取最晚考勤日志
		if (jsonObject.has("lastTime")) {
			lastTime = jsonObject.optString("lastTime");
		} else {
			lastTime = "";
		}
		// 迟到次数
		if (jsonObject.has("arrivingLateCount")) {
			// The remaining fields are assigned only when their key exists, so on a new object
			// they stay null when the key is absent.
			arrivingLateCount = jsonObject.optString("arrivingLateCount");
		}
		// 早退次数
		if (jsonObject.has("leavingEarlyCount")) {
			leavingEarlyCount = jsonObject.optString("leavingEarlyCount");
		}
		// 经度
		if (jsonObject.has("longitude")) {
			longitude = jsonObject.optString("longitude");
		}
		// 纬度
		if (jsonObject.has("latitude")) {
			latitude = jsonObject.optString("latitude");
		}
		// 当前是上下班
		if (jsonObject.has("scope")) {
			scope = jsonObject.optString("scope");
		}
		// 服务器时间
		if (jsonObject.has("serverTime")) {
			serverTime = jsonObject.optString("serverTime");
		}
		// 上班时间
		if (jsonObject.has("workingBegin")) {
			workingBegin = jsonObject.optString("workingBegin");
		}
		// 下班时间
		if (jsonObject.has("workingEnd")) {
			workingEnd = jsonObject.optString("workingEnd");
		}
	}

	/**
	 * Used by the creator; it reads every field from the Parcel in the order writeToParcel wrote
	 * them.
	 */
	JsonAttendanceDetail(Parcel in) {
		this.readParcel(in);
	}
}
