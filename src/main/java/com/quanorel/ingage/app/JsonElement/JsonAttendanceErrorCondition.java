/*
 * Holds one attendance result row for a date. It carries a name, a record date, the working begin
 * and end times, an error state, an optional user, and a monthly late and leave-early count
 * together with a time value. setJson fills these fields from a JSON object. writeToParcel and
 * readParcel move the same fields through an Android Parcel in one fixed order, and CREATOR
 * rebuilds instances through the package constructor. toString returns the stored pinyin, or a
 * lowercase pinyin form of name when that is empty.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAttendanceErrorCondition extends JsonElementTitle {
	
	/**
	 * 根据日期查询考勤结果显示的对象
	 * 要多显示一个日期
	 */
	public String recordDate;//日期
	
	public String workingBegin;//上班时间
	public String workingEnd;//下班时间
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

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(recordDate);
		dest.writeString(workingBegin);
		dest.writeString(workingEnd);
		dest.writeString(errorState);
		dest.writeParcelable(user, flags);
		dest.writeString(timeMillis);
		dest.writeInt(lateCount);
		dest.writeInt(leaveCount);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		recordDate = in.readString();
		workingBegin = in.readString();
		workingEnd = in.readString();
		errorState = in.readString();
		// The JsonUser class loader lets the Parcel find that class when unmarshalling, and a null
		// user written by writeParcelable reads back as null.
		user = in.readParcelable(JsonUser.class.getClassLoader());
		timeMillis = in.readString();
		lateCount = in.readInt();
		leaveCount = in.readInt();
	}
	
	/**
	 * Keeps timeMillis, lateCount and leaveCount only when days is 0. Any other days value stores
	 * an empty string and zero counts, so with days 2 and lateCount 3 the row ends with lateCount
	 * 0.
	 */
	public void setJson(JSONObject objectElement, int days, String timeMillis, int lateCount, int leaveCount) throws JSONException{
		super.setJson(objectElement);
		name = objectElement.optString("name");
		
		if(days == 0){
			this.timeMillis = timeMillis;
			this.lateCount = lateCount;
			this.leaveCount = leaveCount;
		}else{
			this.timeMillis = "";
			this.lateCount = 0;
			this.leaveCount = 0;
		}
        
		toString =  name;
		
		// A key that is absent leaves its field as it was.
		if(objectElement.has("recordDate"))
        	recordDate = objectElement.getString("recordDate");
		
		if(objectElement.has("workingBegin"))
			workingBegin = objectElement.getString("workingBegin");
		
		if(objectElement.has("workingEnd"))
			workingEnd = objectElement.getString("workingEnd");
		
		if(objectElement.has("errorState"))
			errorState = objectElement.getString("errorState");
		
		// A present user value that is not a JSON object makes getJSONObject throw JSONException
		// and stops the parse.
		if(objectElement.has("user")){
			user = new JsonUser();
			user.setJson(objectElement.getJSONObject("user"));
		}
	}
	
	public final static Parcelable.Creator<JsonAttendanceErrorCondition> CREATOR = new Parcelable.Creator<JsonAttendanceErrorCondition>() {
		@Override
		public JsonAttendanceErrorCondition createFromParcel(Parcel in) {
			return new JsonAttendanceErrorCondition(in);
		}

		@Override
		public JsonAttendanceErrorCondition[] newArray(int size) {
			return new JsonAttendanceErrorCondition[size];
		}
	};
	
	JsonAttendanceErrorCondition(Parcel in){
		readParcel(in);
	}
	
	public JsonAttendanceErrorCondition(){}
	
	@Override
    public String toString() {
        return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
    }
}
