/*
 * Represents a group with a string id, name, pinyin, type, permission, admins, icon and member
 * count. setJson treats "gid" and "name" as required and the other keys as optional. It also
 * stores the numeric form of gid in id and copies the name into the title. toString returns the
 * pinyin, converting the name to lowercase pinyin when none was given.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGroup extends JsonElementTitle {

	public String gid;
	// 类型
	public int type;
	// 公开权限
	public int permission;
	// 所有管理员
	public String admins;
	// 头像
	public String icon;
	public int count;

	public JsonGroup() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(gid);
		dest.writeString(name);
		dest.writeString(pinyin);
		dest.writeInt(type);
		dest.writeInt(permission);
		dest.writeString(admins);
		dest.writeString(icon);
		dest.writeInt(count);
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		gid = in.readString();
		name = in.readString();
		pinyin = in.readString();
		type = in.readInt();
		permission = in.readInt();
		admins = in.readString();
		icon = in.readString();
		count = in.readInt();
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {

		// getString throws JSONException if "gid" or "name" is missing. optLong parses the same
		// gid into the numeric id and gives 0 if it is not numeric.
		gid = json.getString("gid");
		id = json.optLong("gid");
		name = json.getString("name");
		if (json.has("pinyin")) {
			pinyin = json.getString("pinyin");
		}
		if (json.has("type")) {
			// An empty value is skipped so that getInt is never asked to parse an empty string,
			// which would throw. A non-numeric value still throws.
			if (!TextUtils.isEmpty(json.getString("type"))) {
				type = json.getInt("type");
			}
		}
		if (json.has("permission")) {
			if (!TextUtils.isEmpty(json.getString("permission"))) {
				permission = json.getInt("permission");
			}
		}
		if (json.has("admins")) {
			admins = json.getString("admins");
		}
		if (json.has("icon")) {
			icon = json.getString("icon");
		}
		// setTitle runs after name is read so that the title matches it.
		setTitle(name);
		count = json.optInt("count");
	}

	public static final Parcelable.Creator<JsonGroup> CREATOR = new Parcelable.Creator<JsonGroup>() {

		public JsonGroup createFromParcel(Parcel in) {
			return new JsonGroup(in);
		}

		public JsonGroup[] newArray(int size) {
			return new JsonGroup[size];
		}

	};

	JsonGroup(Parcel in) {
		readParcel(in);
	}

	@Override
	public String toString() {
		// Falls back to converting the name when pinyin is null or empty.
		if (TextUtils.isEmpty(pinyin)) {
			return PinyinUtil.toPinyinLower(name);
		} else {
			return pinyin;
		}
	}
}
