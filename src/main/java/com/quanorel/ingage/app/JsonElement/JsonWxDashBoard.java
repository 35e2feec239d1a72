/*
 * Holds one person's dashboard entry: identity, department, gender, join time, performance target,
 * actual completion and activity level. It is built either from a JSON object via setJson or from
 * a Parcel via the CREATOR. setJson and readParcel both hand the inherited JsonElementTitle fields
 * to the superclass first. writeToParcel and readParcel must list the same fields in the same
 * order and with the same types.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @description 仪表盘元素
*/
public class JsonWxDashBoard extends JsonElementTitle {

	/**
	 * Every field starts at zero or an empty string. That value stays when setJson finds no
	 * matching key.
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

	public JsonWxDashBoard() {

	}

	/**
	 * The superclass is built empty first, and then the whole state comes from the Parcel.
	 */
	JsonWxDashBoard(Parcel in) {
		super();
		readParcel(in);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Lets Android rebuild instances through the package-private Parcel constructor. newArray only
	 * allocates an array of nulls.
	 */
	public static final Parcelable.Creator<JsonWxDashBoard>	CREATOR	= new Parcelable.Creator<JsonWxDashBoard>() {
																		public JsonWxDashBoard createFromParcel(Parcel in) {
																			return new JsonWxDashBoard(in);

																		}

																		public JsonWxDashBoard[] newArray(int size) {
																			return new JsonWxDashBoard[size];
																		}
																	};

	/**
	 * The superclass writes its fields first. Then come ten values whose order and width (long,
	 * String, int) readParcel mirrors. For example, swapping performanceTarget (int) with
	 * actualTarget (long) would shift every later read by four bytes.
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
	 * Reads back exactly what writeToParcel wrote: the super part, then the same ten values in the
	 * same order.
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
	 * Each key is copied only when present, so a partial object leaves the other fields unchanged.
	 * For example, {"gender":1} changes only gender. opt* conversion means a value that cannot be
	 * coerced becomes 0 rather than throwing.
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
	 * Passes straight to the superclass with no extra behaviour.
	 */
	@Override
	public void setTitle(String title) {
		super.setTitle(title);
	}


}
