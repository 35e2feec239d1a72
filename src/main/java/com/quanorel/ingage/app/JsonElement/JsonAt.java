/*
 * Describes one @-mention, a user id with a name and prefix, read from JSON or copied through a
 * Parcel after the superclass data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description：(@人的格式)
 */
public class JsonAt extends JsonElementTitle {
	public static final Parcelable.Creator<JsonAt> CREATOR = new Parcelable.Creator<JsonAt>() {

		@Override
		public JsonAt createFromParcel(Parcel source) {
			return new JsonAt(source);
		}

		@Override
		public JsonAt[] newArray(int size) {
			return new JsonAt[size];
		}

	};
	public long uid;  //@人的id
	public String name; //@人的名字
	public String prefix; //@人的prefix

	public JsonAt() {
	}

	public JsonAt(Parcel source) {
		readParcel(source);
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		uid = source.readLong();
		name = source.readString();
		prefix = source.readString();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The write order uid, name, prefix must match readParcel.
		dest.writeLong(uid);
		dest.writeString(name);
		dest.writeString(prefix);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
			// All three keys are required: each get call throws JSONException when its key is
			// missing. Unlike JsonApproval, this method does not call super.setJson first.
			uid = json.getLong("uid");
			name = json.getString("name");
			prefix = json.getString("prefix");
	}

}
