/*
 * Models one custom business record as a parcelable titled element, built one per entry by
 * JsonCustomizes. setJson pulls id, name, pinyin, status and many optional fields, and leaves a
 * field unchanged when its key is absent. writeToParcel and readParcel carry the same fields in
 * one fixed order after the superclass data. getStatusString and getStatusPicture map
 * highSeaStatus to a label or a drawable, and isRed flags records that expire within about three
 * days. toString returns the pinyin sort text, and duplicateItems is served through
 * DuplicateItemsProvider.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.util.PinyinUtil;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomize extends JsonElementTitle implements DuplicateItemsProvider{
	/**
	 * -1 means no usable level was read; setJson keeps it when level is missing or is an empty
	 * string.
	 */
	public int level = -1;
	public int delFlg = 0;
	/**
	 * Stays null unless the JSON has a highSeaStatus key, which sets it to the literal "highSea".
	 */
	public String highSea = null;
	public int highSeaStatus = 0;
	public long expireTime;
	private String duplicateItems;
	public long innerGroupId;
	public boolean isFollow;
	public boolean canFoolow;
	public boolean isSelected;
	public String address;
	public String phone;
	public long createdAt;
	public String partakeStatus;
	// 校区
	public String dbcRelationXiaoqu = "";
	// 院系
	public String dbcRelationYuanxi = "";
	// 账户总数
	public int accountTotal;
	// 院系总数
	public int collegeTotal;
	//是否已获取干系人
	public boolean hasGetContacts;

	public int dbcInteger1;

	public String entityKey;

	public static final Parcelable.Creator<JsonCustomize> CREATOR = new Parcelable.Creator<JsonCustomize>() {

		@Override
		public JsonCustomize createFromParcel(Parcel source) {
			return new JsonCustomize(source);
		}

		@Override
		public JsonCustomize[] newArray(int size) {
			return new JsonCustomize[size];
		}
	};

	public JsonCustomize() {
	}

	/**
	 * Fills every field through readParcel, which first reads the superclass data from the same
	 * parcel.
	 */
	JsonCustomize(Parcel source) {
		readParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is a contract with readParcel: each value must be read back with the same
		// type at the same position, including the repeated isFollow and canFoolow pair after
		// address.
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeInt(level);
		dest.writeInt(delFlg);
		dest.writeString(pinyin);
		dest.writeString(highSea);
		int boolToInt = deleted ? 1 : 0;
		dest.writeInt(boolToInt);
		dest.writeInt(highSeaStatus);
		dest.writeLong(expireTime);
		dest.writeString(duplicateItems);
		dest.writeLong(innerGroupId);
		dest.writeInt(isFollow ? 1 : 0);
		dest.writeInt(canFoolow ? 1 : 0);
		dest.writeString(address);
		dest.writeInt(isFollow ? 1 : 0);
		dest.writeInt(canFoolow ? 1 : 0);
		dest.writeString(phone);
		dest.writeString(partakeStatus);
		dest.writeInt(isSelected ? 1 : 0);
		dest.writeLong(createdAt);
		dest.writeString(dbcRelationXiaoqu);
		dest.writeString(dbcRelationYuanxi);
		dest.writeInt(accountTotal);
		dest.writeInt(collegeTotal);
		dest.writeInt(dbcInteger1);
		dest.writeString(entityKey);
		
	}

	@Override
	public void readParcel(Parcel source) {
		super.readParcel(source);
		id = source.readLong();
		name = source.readString();
		level = source.readInt();
		delFlg = source.readInt();
		pinyin = source.readString();
		highSea = source.readString();
		deleted = source.readInt() == 1;
		highSeaStatus = source.readInt();
		expireTime = source.readLong();
		duplicateItems = source.readString();
		innerGroupId = source.readLong();
		isFollow = source.readInt() == 1;
		canFoolow = source.readInt() == 1;
		address = source.readString();
		isFollow = source.readInt() == 1;
		canFoolow = source.readInt() == 1;
		phone = source.readString();
		partakeStatus = source.readString();
		isSelected = source.readInt() == 1;
		createdAt = source.readLong();
		dbcRelationXiaoqu = source.readString();
		dbcRelationYuanxi = source.readString();
		accountTotal = source.readInt();
		collegeTotal = source.readInt();
		dbcInteger1 = source.readInt();
		entityKey = source.readString();
	}

	@Override
	public void setJson(JSONObject object) throws JSONException {
		super.setJson(object);
		id = object.optLong("id");
		name = object.optString("name");
		// Copies name into the inherited toString field; this is separate from the toString()
		// method below, which returns pinyin.
		toString = name;
		if (object.has("pinyin")) {
			pinyin = object.getString("pinyin");
		} else {
			// Without a pinyin key, the sort text is derived from name.
			pinyin = PinyinUtil.toPinyinLower(name);
		}
		if (object.has("level")) {
			// An empty level string leaves level at -1. A non-numeric one makes getInt throw
			// JSONException, which ends setJson.
			if (!TextUtils.isEmpty(object.getString("level"))) {
				level = object.getInt("level");
			}
		}
		if (object.has("delFlg")) {
			delFlg = object.getInt("delFlg");
		}
		if (object.has("highSeaStatus")) {
			highSeaStatus = object.getInt("highSeaStatus");
			highSea = "highSea";
		}
		expireTime = object.optLong("expireTime");
		setTitle(name);
		// duplicateItems keeps its previous value when the key is absent.
		if (object.has("duplicateItems"))
			duplicateItems = object.getString("duplicateItems");
		innerGroupId = object.optLong("innerGroupId");
		canFoolow = object.optBoolean("canFollow");
		isFollow = object.optBoolean("isFollow");
		if (object.has("address")) {
			address = object.optString("address");
		}
		if (object.has("phone")) {
			phone = object.optString("phone");
		}
		if (object.has("partakeStatus")) {
			partakeStatus = object.optString("partakeStatus");
		}
		createdAt = object.optLong("createdAt");

		if (object.has("dbcRelation1")) {
			dbcRelationXiaoqu = object.optString("dbcRelation1");
		}
		if (object.has("dbcRelation2")) {
			dbcRelationYuanxi = object.optString("dbcRelation2");
		}
		if (object.has("accountTotal")) {
			accountTotal = object.optInt("accountTotal");
		}
		if (object.has("collegeTotal")) {
			collegeTotal = object.optInt("collegeTotal");
		}
		if (object.has("dbcInteger1")) {
			dbcInteger1 = object.optInt("dbcInteger1");
		}
		if(object.has("entityKey")){
			entityKey = object.optString("entityKey");
		}
	}

	/**
	 * Returns the name of the first entry whose value equals highSeaStatus as decimal text; for
	 * example, status 3 matches value "3". A status of 0, a null list or no match gives an empty
	 * string.
	 */
	public String getStatusString(ArrayList<NameValue> statusStringList) {
		if (null != statusStringList) {
			Iterator<NameValue> iterator = statusStringList.iterator();
			while (iterator.hasNext()) {
				NameValue statusString = iterator.next();
				if (highSeaStatus != 0
						&& (highSeaStatus + "").equals(statusString.getValue())) {
					return statusString.getName();
				}
			}
		}
		return "";

	}

	public int getStatusPicture() {
		// Codes without a drawable, such as 0 or 2, return -1, so callers must check before using
		// the result as a resource id.
		switch (highSeaStatus) {
		// 认领
		case 3:
			return R.drawable.claimed;
			// 战败
		case 5:
			return R.drawable.lose;
		// closed
		case 4:
			return R.drawable.closed;
			// 自建
		case 1:
			return R.drawable.self_create;
		default:
			return -1;
		}
	}

	public boolean isRed() {
		long currentTime = System.currentTimeMillis();
		// Integer division truncates, so 3.9 days left gives 3 and counts as red, while 4.2 days
		// gives 4 and does not. Anything at or past expireTime is red too, including an expireTime
		// of 0 left by optLong when the key is absent.
		long remainDays = (expireTime - currentTime) / (24 * 3600 * 1000);
		return (expireTime > currentTime && remainDays <= 3)
				|| expireTime <= currentTime;
	}

	@Override
	public String toString() {
		// When pinyin is empty, for example after the plain constructor, it is recomputed from
		// name on every call.
		if (TextUtils.isEmpty(pinyin)) {
			return PinyinUtil.toPinyinLower(name);
		}
		return pinyin;
	}

	@Override
	public String getDuplicateItems() {
		return duplicateItems;
	}

}
