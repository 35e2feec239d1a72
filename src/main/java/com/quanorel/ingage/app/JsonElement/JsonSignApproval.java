/*
 * Represents one approval record, with the approving user, approval time, an id, an opinion text
 * and an integer result, on top of the title data of its superclass. setJson overwrites a field
 * only when its key is present, so absent keys keep earlier values. The Parcel methods write and
 * read these five fields in one order after the superclass data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSignApproval extends JsonElementTitle {
	public JsonUser signApprovalUser;
	public long approvalTime;
	public int approvalId;
	public String opinion;
	
	public int result;

	public JsonSignApproval() {
	}
	JsonSignApproval(Parcel in) {
		super();
		readParcel(in);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flag) {
		super.writeToParcel(out, flag);
		out.writeLong(approvalTime);
		out.writeInt(approvalId);
		out.writeString(opinion);
		out.writeInt(result);
		out.writeParcelable(signApprovalUser, flag);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		approvalTime = in.readLong();
		approvalId = in.readInt();
		opinion = in.readString();
		result = in.readInt();
		signApprovalUser = in.readParcelable(JsonUser.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<JsonSignApproval> CREATOR = new Parcelable.Creator<JsonSignApproval>() {
		@Override
		public JsonSignApproval createFromParcel(Parcel source) {
			return new JsonSignApproval(source);
		}

		@Override
		public JsonSignApproval[] newArray(int size) {
			return new JsonSignApproval[size];
		}
	};
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		if (json.has("approvalTime")) {
			approvalTime = json.optLong("approvalTime");
		}
		if (json.has("approvalId")) {
			approvalId = json.optInt("approvalId");
		}
		if (json.has("opinion")) {
			opinion = json.optString("opinion");
		}
		if(json.has("result")){
			result = json.optInt("result");
		}
		// If signApprovalUser is present but is not an object, the previous user stays in place.
		// Otherwise a new JsonUser is built and filled from the nested object.
		if (json.has("signApprovalUser")) {
			JSONObject signA =  json.optJSONObject("signApprovalUser");
			if( signA != null ){
				signApprovalUser = new JsonUser();
				signApprovalUser.setJson(signA);
			}
		}
	}
	@Override
	public String toString() {
		// Gives the pinyin field when it is non-empty, and otherwise converts name to lowercase
		// pinyin on every call.
		if(TextUtils.isEmpty(pinyin))
			return PinyinUtil.toPinyinLower(name);
		else
			return pinyin;
	}
}
