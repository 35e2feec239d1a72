/*
 * Models one company manager with an id, a name and a title, filled from JSON and carried in a
 * parcel as the superclass state followed by id, name and title in that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompanyManager extends JsonElementTitle {
	public static final Parcelable.Creator<JsonCompanyManager> CREATOR = new Parcelable.Creator<JsonCompanyManager>() {
		public JsonCompanyManager createFromParcel(Parcel p) {
			return new JsonCompanyManager(p);
		}

		public JsonCompanyManager[] newArray(int size) {
			return new JsonCompanyManager[size];
		}
	};

	public JsonCompanyManager() {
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
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		id = p.readLong();
		name = p.readString();
		title = p.readString();
	}

	public String title;

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// optLong gives 0 when id is absent or not numeric, and optString gives an empty name;
		// title stays null unless the key exists.
		id = json.optLong("id");
		name = json.optString("name");
		toString = name;
		if (json.has("title")) {
			title = json.getString("title");
		}
	}

	JsonCompanyManager(Parcel p) {
		readParcel(p);
	}

	@Override
	public String toString() {
		// Returns the inherited pinyin, or a lowercase pinyin of the name when that field is
		// empty.
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}
}
