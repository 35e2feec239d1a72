/*
 * Models one company entry. setJson fills it from a JSON object and puts a localized "not
 * available" label in place of a missing or empty fund or count, and the Parcelable methods carry
 * every field, including the raw duplicateItems string returned through DuplicateItemsProvider.
 * toString yields a lowercase pinyin key, taken from the JSON or derived from the name.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCompany extends JsonElementTitle implements DuplicateItemsProvider {
	public static final Parcelable.Creator<JsonCompany> CREATOR = new Parcelable.Creator<JsonCompany>() {
		public JsonCompany createFromParcel(Parcel p) {
			return new JsonCompany(p);
		}

		public JsonCompany[] newArray(int size) {
			return new JsonCompany[size];
		}
	};
	public String company_id;
	public String fund;
	public String city;
	public String count;
	public int listed;
	public int isAccountedFlg;
	/**
	 * Stays -1 unless the JSON carries convertFlg; convertStatus is never set by setJson, so it
	 * keeps -1 unless a parcel supplies another value.
	 */
	public int convertFlg = -1;
	public int convertStatus = -1;

	private String duplicateItems;

	public JsonCompany() {
		super();

	}

	JsonCompany(Parcel p) {
		readParcel(p);
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Superclass state goes first and the fields follow in a fixed order; readParcel must read the
	 * same types in the same order, or every later value shifts.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(company_id);
		dest.writeString(name);
		dest.writeString(fund);
		dest.writeString(city);
		dest.writeString(count);
		dest.writeInt(listed);
		dest.writeInt(isAccountedFlg);
		dest.writeInt(convertFlg);
		dest.writeInt(convertStatus);
		dest.writeString(duplicateItems);
	}

	public void readParcel(Parcel p) {
		super.readParcel(p);
		company_id = p.readString();
		name = p.readString();
		fund = p.readString();
		city = p.readString();
		count = p.readString();
		listed = p.readInt();
		isAccountedFlg = p.readInt();
		convertFlg = p.readInt();
		convertStatus = p.readInt();
		duplicateItems = p.readString();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// optString yields an empty string when id or name is absent, so these two fields are not
		// null after parsing.
		company_id = json.optString("id");
		name = json.optString("name");
		toString = name;
		if (json.has("pinyin")) {
			pinyin = json.getString("pinyin");
		} else {
			pinyin = PinyinUtil.toPinyinLower(name);
		}
		if (json.has("fund")) {
			fund = json.getString("fund");
			if (TextUtils.isEmpty(fund)) {
				fund = LabelUtils.getLabelFromApp(R.string.not_available);
			}
		} else {
			fund = LabelUtils.getLabelFromApp(R.string.not_available);
		}
		// Unlike fund and count, city gets no placeholder and stays null when the key is absent.
		if (json.has("city")) {
			city = json.getString("city");
		}
		if (json.has("count")) {
			count = json.getString("count");
			if (TextUtils.isEmpty(count)) {
				count = LabelUtils.getLabelFromApp(R.string.not_available);
			}
		} else {
			count = LabelUtils.getLabelFromApp(R.string.not_available);
		}
		if (json.has("duplicateItems")) {
			duplicateItems = json.getString("duplicateItems");
		}
		// optInt gives 0 when the value is not numeric, so a present but unreadable flag becomes 0
		// instead of keeping its default.
		if (json.has("listed")) {
			listed = json.optInt("listed");
		}
		if (json.has("isAccountedFlg")) {
			isAccountedFlg = json.optInt("isAccountedFlg");
		}
		if (json.has("convertFlg")) {
			convertFlg = json.optInt("convertFlg");
		}
	}

	@Override
	public String toString() {
		// Computes pinyin from name when the pinyin field is empty, for instance on an instance
		// that was never parsed; the toString field set during parsing is not consulted here.
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}

	@Override
	public String getDuplicateItems() {
		return duplicateItems;
	}
}
