/*
 * Represents one stage entry, with its id taken from "uid", parsed from JSON and passed through
 * Parcels; toString yields a lowercase pinyin form of its name.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.PinyinUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrendStages extends JsonElementTitle {
	
	public JsonTrendStages() {
	}
	
	JsonTrendStages(Parcel in) {
		readParcel(in);
	}
	
	public static final Parcelable.Creator<JsonTrendStages> CREATOR = new Parcelable.Creator<JsonTrendStages>() {

		@Override
		public JsonTrendStages createFromParcel(Parcel source) {
			return new JsonTrendStages(source);
		}

		@Override
		public JsonTrendStages[] newArray(int size) {
			return new JsonTrendStages[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		this.id = in.readLong();
		this.name = in.readString();
	}
	
	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		// The id comes from "uid", not "id"; optLong returns 0 when it is missing, replacing any
		// id super.setJson may have set.
		this.id = json.optLong("uid");
		this.name = json.optString("name");
	}
	
	@Override
	public String toString() {
		// Prefers the stored pinyin; when that is empty, the lowercase pinyin of name is computed
		// on every call and not saved.
		return TextUtils.isEmpty(pinyin) ? PinyinUtil.toPinyinLower(name) : pinyin;
	}
}
