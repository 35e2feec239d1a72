/*
 * Maps the body of a check-in response into timestamps, a first-check-in flag, a ranking, a
 * percentage, working begin and end times, coordinates, scope, lastTime and areaException. These
 * values are carried through a Parcel. setJsonBody fills only the keys that are present, except
 * areaException and lastTime, which are also set when absent. writeToParcel and readParcel list
 * the fields in one shared order after the superclass data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAttendanceSubmit extends JsonBase {

	public long currentTimeMillis; // 时间戳
	public int isFirstAttendance; // 是否首次打卡
	public long firstTime; // 第一次打卡时间
	public int todayRanking; // 当前打卡排名
	public int overPercent;
	public long workingBegin; // 上班时间
	public long workingEnd; // 下班时间
	public String latitude;//纬度
	public String longitude;//经度
	public int scope;
	// 未返回时为0
	public long lastTime;
	public long areaException;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(currentTimeMillis);
		dest.writeInt(isFirstAttendance);
		dest.writeLong(firstTime);
		dest.writeInt(todayRanking);
		dest.writeInt(overPercent);
		dest.writeLong(workingBegin);
		dest.writeLong(workingEnd);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeInt(scope);
		dest.writeLong(lastTime);
		dest.writeLong(areaException);
	}

	@Override
	public void readParcel(Parcel in) {
		// Reads each value with the same type and position as writeToParcel. Reordering the reads,
		// or using readInt where a long was written, would misread every later field.
		super.readParcel(in);
		currentTimeMillis = in.readLong();
		isFirstAttendance = in.readInt();
		firstTime = in.readLong();
		todayRanking = in.readInt();
		overPercent = in.readInt();
		workingBegin = in.readLong();
		workingEnd = in.readLong();
		latitude = in.readString();
		longitude = in.readString();
		scope = in.readInt();
		lastTime = in.readLong();
		areaException = in.readLong();
	}

	@Override
	protected void setJsonBody(JSONObject jsonBody) throws JSONException {
		// A has-guarded key that is missing keeps the field's current value, which is 0 or null on
		// a fresh object.
		if (jsonBody.has("currentTimeMillis")) {
			currentTimeMillis = jsonBody.optLong("currentTimeMillis");
		}
		if (jsonBody.has("isFirstAttendance")) {
			isFirstAttendance = jsonBody.optInt("isFirstAttendance");
		}
		if (jsonBody.has("firstTime")) {
			firstTime = jsonBody.optLong("firstTime");
		}
		if (jsonBody.has("todayRanking")) {
			todayRanking = jsonBody.optInt("todayRanking");
		}
		if (jsonBody.has("overPercent")) {
			overPercent = jsonBody.optInt("overPercent");
		}
		if (jsonBody.has("workingBegin")) {
			workingBegin = jsonBody.optLong("workingBegin");
		}
		if (jsonBody.has("workingEnd")) {
			workingEnd = jsonBody.optLong("workingEnd");
		}
		if (jsonBody.has("latitude")) {
			latitude = jsonBody.optString("latitude");
		}
		if (jsonBody.has("longitude")) {
			longitude = jsonBody.optString("longitude");
		}
		if (jsonBody.has("scope")) {
			scope = jsonBody.optInt("scope");
		}
		// optLong without a has check gives 0 when the key is absent, so parsing a second body
		// clears an earlier areaException.
		areaException = jsonBody.optLong("areaException");
		if (jsonBody.has("lastTime")) {
			lastTime = jsonBody.optLong("lastTime");
		}else{
			// The explicit reset keeps lastTime at 0 for a body without the key, even if the
			// object held a value from an earlier parse.
			lastTime = 0;
		}

	}

	public final static Parcelable.Creator<JsonAttendanceSubmit> CREATOR = new Parcelable.Creator<JsonAttendanceSubmit>() {
		@Override
		public JsonAttendanceSubmit createFromParcel(Parcel source) {
			return new JsonAttendanceSubmit(source);
		}

		@Override
		public JsonAttendanceSubmit[] newArray(int size) {
			return new JsonAttendanceSubmit[size];
		}
	};

	JsonAttendanceSubmit(Parcel in) {
		readParcel(in);
	}

	public JsonAttendanceSubmit() {
	}

}
