/*
 * Models a company secretary with a name, a title and phone numbers, parsed from JSON and parceled
 * as the superclass state, then id, name, title and the three number lists. Each entry of "phones"
 * and "tels" is stored in its own list and also in phonesAndTels, phones first.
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

public class JsonCompanySecretary extends JsonElementTitle {
	public static final Parcelable.Creator<JsonCompanySecretary> CREATOR = new Parcelable.Creator<JsonCompanySecretary>() {
		public JsonCompanySecretary createFromParcel(Parcel p) {
			return new JsonCompanySecretary(p);
		}

		public JsonCompanySecretary[] newArray(int size) {
			return new JsonCompanySecretary[size];
		}
	};

	JsonCompanySecretary(Parcel p) {
		readParcel(p);
	}

	public JsonCompanySecretary() {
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
		dest.writeList(phones);
		dest.writeList(tels);
		dest.writeList(phonesAndTels);
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		id = p.readLong();
		name = p.readString();
		title = p.readString();
		// The three lists are replaced, not appended to, and must be read in the order they were
		// written.
		phones = p.readArrayList(String.class.getClassLoader());
		tels = p.readArrayList(String.class.getClassLoader());
		phonesAndTels = p.readArrayList(String.class.getClassLoader());
	}

	public String title;
	public ArrayList<String> phones = new ArrayList<String>();
	public ArrayList<String> tels = new ArrayList<String>();
	public ArrayList<String> phonesAndTels = new ArrayList<String>();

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
			// getJSONArray throws JSONException when phones is not an array, where the contact
			// class uses optJSONArray and skips it instead; the exception ends the whole parse.
			JSONArray array = json.getJSONArray("phones");
			for (int i = 0; i < array.length(); i++) {
				// Each element is read twice, once for each list; the lists are not cleared first,
				// so a repeated setJson appends duplicates.
				phones.add(array.getString(i));
				phonesAndTels.add(array.getString(i));
			}
		}
		if (json.has("tels")) {
			JSONArray array = json.getJSONArray("tels");
			for (int i = 0; i < array.length(); i++) {
				tels.add(array.getString(i));
				phonesAndTels.add(array.getString(i));
			}
		}
	}

	@Override
	public String toString() {
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}

}
