/*
 * Holds one person's profile: identity, department, gender, join time, performance target, actual
 * completion and activity level. It is filled from JSON through setJson or from a Parcel through
 * CREATOR. The field set and Parcel layout are identical to the dashboard entry class, but the two
 * types are separate. setJson and readParcel run the superclass step first.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description 个人档案元素
*/
public class JsonWxProfile extends JsonElementTitle {

	/**
	 * The defaults are zero and empty strings. They remain when the JSON omits a key.
	 */
	public long						userId			= 0;
	public String					userName		= "";
	public String					userIcon		= "";

	public int						gender			= 0;
	public long						joinAt			= 0;

	public long						departId		= 0;
	public String					departName		= "";

	public int						performanceTarget	= 0;								// 绩效指标
	public long						actualTarget			= 0;									// 实际指标完成
	public int						starLevel		= 0;									// 活跃度

	public JsonWxProfile() {
	
	}

	/**
	 * Builds an empty superclass and then reads every value from the Parcel.
	 */
	JsonWxProfile(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Used by readParcelable in the profile wrapper to rebuild an instance.
	 */
	public static final Creator<JsonWxProfile>	CREATOR	= new Creator<JsonWxProfile>() {
																public JsonWxProfile createFromParcel(Parcel in) {
																	return new JsonWxProfile(in);

																}

																public JsonWxProfile[] newArray(int size) {
																	return new JsonWxProfile[size];
																}
															};

	/**
	 * Writes the super part, then ten values. Their order and long/int/String widths must match
	 * readParcel exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(userId);
		dest.writeString(userName);
		dest.writeString(userIcon);
		dest.writeInt(gender);
		dest.writeLong(joinAt);
		dest.writeLong(departId);
		dest.writeString(departName);
		dest.writeInt(performanceTarget);
		dest.writeLong(actualTarget);
		dest.writeInt(starLevel);
	}

	/**
	 * Mirrors writeToParcel. For example, reading actualTarget as an int would leave four bytes
	 * unread and corrupt starLevel.
	 */
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		userId = in.readLong();
		userName = in.readString();
		userIcon = in.readString();
		gender = in.readInt();
		joinAt = in.readLong();
		departId = in.readLong();
		departName = in.readString();
		
		performanceTarget = in.readInt();
		actualTarget = in.readLong();
		starLevel = in.readInt();
		
	}

	/**
	 * Copies only the keys that are present, so a partial object updates only those fields.
	 * Non-numeric values become 0 through opt* conversion.
	 */
	@Override
	public void setJson(JSONObject jsonobject) throws JSONException {

		super.setJson(jsonobject);
		if (jsonobject.has("userId")) {
			userId = jsonobject.optLong("userId");
		}

		if (jsonobject.has("userName")) {
			userName = jsonobject.optString("userName");
		}

		if (jsonobject.has("userIcon")) {
			userIcon = jsonobject.optString("userIcon");
		}

		if (jsonobject.has("gender")) {
			gender = jsonobject.optInt("gender");
		}

		if (jsonobject.has("joinAt")) {
			joinAt = jsonobject.optLong("joinAt");
		}

		if (jsonobject.has("departId")) {
			departId = jsonobject.optLong("departId");
		}

		if (jsonobject.has("departName")) {
			departName = jsonobject.optString("departName");
		}


		if (jsonobject.has("performanceTarget")) {
			performanceTarget = jsonobject.optInt("performanceTarget");
		}

		if (jsonobject.has("actualTarget")) {
			actualTarget = jsonobject.optLong("actualTarget");
		}

		if (jsonobject.has("starLevel")) {
			starLevel = jsonobject.optInt("starLevel");
		}
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void setTitle(String title) {
		super.setTitle(title);
	}


}
