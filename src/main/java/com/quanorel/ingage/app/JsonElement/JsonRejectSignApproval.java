/*
 * Holds one entry of a reject step: who it is (icon, uid, name), the opinion and result text, and
 * the approving user as a nested JsonUser. setJson calls the parent first, then sets each field
 * only when its key exists, so missing keys leave earlier values untouched. Parcel writing and
 * reading put the parent's fields first, then the added fields in one shared order. toString
 * supplies a pinyin form of the name.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRejectSignApproval extends JsonElementTitle {

	public String icon;

	public String uid;

	public String name;

	/**
	 * the opinion that has used in the reject process
	 */
	public String opinion;

	/**
	 * Stays null on a fresh object when the JSON has no "result".
	 */
	public String result;

	/**
	 * the user who has finished the reject process
	 */
	public JsonUser rejectApprovalUser;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(icon);
		out.writeString(uid);
		out.writeString(name);
		out.writeString(opinion);
		out.writeString(result);
		// A null rejectApprovalUser round-trips as null through writeParcelable and
		// readParcelable.
		out.writeParcelable(rejectApprovalUser, flags);
	}

	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		icon = p.readString();
		uid = p.readString();
		name = p.readString();
		opinion = p.readString();
		result = p.readString();
		rejectApprovalUser = (JsonUser) p.readParcelable(JsonUser.class.getClassLoader());
	}

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		super.setJson(obj);
		if (obj.has("icon")) {
			icon = obj.optString("icon");
		}

		if (obj.has("uid")) {
			uid = obj.optString("uid");
		}

		if (obj.has("name")) {
			name = obj.optString("name");
		}

		if (obj.has("opinion")) {
			opinion = obj.optString("opinion");
		}

		if (obj.has("result")) {
			result = obj.optString("result");
		}

		if (obj.has("rejectApprovalUser")) {
			JSONObject approvalObject = obj.optJSONObject("rejectApprovalUser");
			// optJSONObject returns null when the value is not an object, so a non-object value
			// leaves the user unset instead of throwing.
			if (approvalObject != null) {
				rejectApprovalUser = new JsonUser();
				rejectApprovalUser.setJson(approvalObject);
			}
		}
	}

	@Override
	public String toString() {
		// Uses the inherited pinyin when it is non-empty, otherwise converts name to lowercase
		// pinyin on each call.
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}

	public JsonRejectSignApproval() {
	}

	JsonRejectSignApproval(Parcel parcel) {
		super();
		readParcel(parcel);
	}

	public static final Parcelable.Creator<JsonRejectSignApproval> CREATOR = new JsonRejectSignApprovalCreator();
}
