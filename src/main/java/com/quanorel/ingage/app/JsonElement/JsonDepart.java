/*
 * Models a department node for selectable lists. setJson fills id, name, pinyin, type, group,
 * admins, icon, membership, count and the child flag, then sets the title from the name.
 * writeToParcel and readParcel carry those fields in one fixed order after the superclass block.
 * toString gives the stored pinyin, or the name converted by PinyinUtil.toPinyinLower when pinyin
 * is empty.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDepart extends JsonElementTitle {

	public JsonDepart() {

	}

	JsonDepart(Parcel source) {
		readParcel(source);
	}

	public String admins;

	public String icon;

	public boolean isMember;
	
	public int type;
	
	public long groupId;
	
	public long count;

	public boolean hasChildren;

	/**
	 * selected is neither parcelled nor read from JSON, so an unparcelled instance always starts
	 * with false.
	 */
	public boolean selected;

	public static final Parcelable.Creator<JsonDepart> CREATOR = new Creator<JsonDepart>() {

		@Override
		public JsonDepart createFromParcel(Parcel source) {
			return new JsonDepart(source);
		}

		@Override
		public JsonDepart[] newArray(int size) {

			return new JsonDepart[size];
		}

	};

	@Override
	public int describeContents() {

		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeString(this.pinyin);
		dest.writeInt(this.type);
		dest.writeLong(this.groupId);
		dest.writeString(this.admins);
		dest.writeString(this.icon);
		// Booleans travel as ints, 1 for true and 0 for false. readParcel treats only 1 as true.
		dest.writeInt(this.isMember ? 1 : 0);
		dest.writeLong(this.count);
		dest.writeInt(this.hasChildren?1:0);
	}

	public void readParcel(Parcel source) {
		super.readParcel(source);

		this.id = source.readLong();
		this.name = source.readString();
		this.pinyin = source.readString();
		this.type = source.readInt();
		this.groupId = source.readLong();
		this.admins = source.readString();
		this.icon = source.readString();
		this.isMember = source.readInt() == 1 ? true : false;
		this.count=source.readLong();
		this.hasChildren=source.readInt()==1?true:false;
	}

	public String toString() {

		// TextUtils.isEmpty is true for both null and "", so an object parsed without a pinyin key
		// falls back to converting its name.
		if (!TextUtils.isEmpty(pinyin)) {

			return pinyin;
		} else {
			return PinyinUtil.toPinyinLower(name);
		}
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		super.setJson(json);
		this.id = json.optLong("id");

		this.name = json.optString("name");

		// The has checks leave pinyin, type, admins, icon and isMember unchanged when their key is
		// absent. By contrast, groupId, count and hasChildren are always overwritten, with 0 or
		// false as the fallback.
		if (json.has("pinyin")) {

			this.pinyin = json.optString("pinyin");
		}

		if (json.has("type")) {
			this.type = json.optInt("type");
		}
		this.groupId = json.optLong("groupId");

		if (json.has("admins")) {
			this.admins = json.optString("admins");
		}

		if (json.has("icon")) {
			this.icon = json.optString("icon");
		}

		if (json.has("isMember")) {

			this.isMember = json.optBoolean("isMember");
		}
		// The title is set from name after super.setJson has run, so this value is the one left in
		// place.
		setTitle(name);
		this.count=json.optLong("count");
		this.hasChildren=json.optBoolean("hasChildren");
	}
}
