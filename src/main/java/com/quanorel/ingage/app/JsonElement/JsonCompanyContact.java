/*
 * Models one company contact person parsed from JSON, with a name, a title and phone numbers.
 * Numbers from "phones" and "tels" go into their own lists and also, phones first, into the
 * combined phoneAndTelList. The parcel methods write the superclass state, then id, name, title
 * and the three lists, and read them back in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompanyContact extends JsonElementTitle {
	public static final Parcelable.Creator<JsonCompanyContact> CREATOR = new Parcelable.Creator<JsonCompanyContact>() {
		public JsonCompanyContact createFromParcel(Parcel p) {
			return new JsonCompanyContact(p);
		}

		public JsonCompanyContact[] newArray(int size) {
			return new JsonCompanyContact[size];
		}
	};

	JsonCompanyContact(Parcel p) {
		readParcel(p);
	}

	public JsonCompanyContact() {
		super();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeList(phonesList);
		dest.writeList(telsList);
		dest.writeList(phoneAndTelList);
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		id = p.readLong();
		name = p.readString();
		title = p.readString();
		// readArrayList replaces the lists created by the field initializers with new ones read
		// from the parcel.
		phonesList = p.readArrayList(String.class.getClassLoader());
		telsList = p.readArrayList(String.class.getClassLoader());
		phoneAndTelList = p.readArrayList(String.class.getClassLoader());
	}

	public String title;
	public ArrayList<String> phonesList = new ArrayList<String>();
	public ArrayList<String> telsList = new ArrayList<String>();
	public ArrayList<String> phoneAndTelList = new ArrayList<String>();

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		id = json.optLong("id");
		name = json.optString("name");
		toString = name;
		if (json.has("title")) {
			title = json.getString("title");
		}
		if (json.has("phones")) {
			// optJSONArray returns null when the value is not an array, so a malformed phones
			// entry is skipped instead of throwing.
			JSONArray array = json.optJSONArray("phones");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					String s = array.optString(i);
					// Example: phones [a, b] and tels [c] give phonesList [a, b], telsList [c] and
					// phoneAndTelList [a, b, c]; the lists are never cleared, so a second setJson
					// call appends again.
					phonesList.add(s);
					phoneAndTelList.add(s);
				}
			}
		}
		if (json.has("tels")) {
			JSONArray array = json.optJSONArray("tels");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					String s = array.optString(i);
					telsList.add(s);
					phoneAndTelList.add(s);
				}
			}
		}

	}

	@Override
	public String toString() {
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}
}
