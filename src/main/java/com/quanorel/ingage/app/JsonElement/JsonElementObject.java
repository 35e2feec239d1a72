/*
 * A titled JSON element that carries the object-type codes listed below. It adds no fields of its
 * own and setJson defers to the superclass. Parceling writes the inherited id after the superclass
 * data, and readParcel reads it back at the same position.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonElementObject extends JsonElementTitle {
	/**
	 * The codes 1 to 9 are distinct values, so a new type needs a code that none of them already
	 * uses.
	 */
	public static final int TYPE_AGENT = 7;// 代理商
	public static final int TYPE_TERMINAL= 8;// 终端
	public static final int TYPE_PARTNER = 9;// 合作伙伴

	public static final int TYPE_ACCOUNT = 1;
	public static final int TYPE_OPPORTUNITY = 2;
	public static final int TYPE_CONTACT = 3;
	public static final int TYPE_LEAD = 4;
	public static final int TYPE_MARKET = 5;
	public static final int TYPE_EXPENSE_ACCOUNT = 6;

	public JsonElementObject() {

	}

	public static final Parcelable.Creator<JsonElementObject> CREATOR = new Parcelable.Creator<JsonElementObject>() {

		@Override
		public JsonElementObject createFromParcel(Parcel in) {
			return new JsonElementObject(in);
		}

		@Override
		public JsonElementObject[] newArray(int size) {
			return new JsonElementObject[size];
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
		// The inherited id is written after the superclass data; readParcel must read it at the
		// same point.
		dest.writeLong(id);
	}

	@Override
	public void readParcel(Parcel dest) {
		super.readParcel(dest);
		id = dest.readLong();
	}

	JsonElementObject(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
	}

	
}
