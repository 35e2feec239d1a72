/*
 * Market record that extends the titled base with a status, follow flags, a deletion flag, an
 * inner group id, a duplicate-items string and three dbc fields. setJson runs the base parse first
 * and then overwrites each field whose key is present, so absent keys keep their earlier values.
 * readParcel and writeToParcel carry the inherited id, name and pinyin again after the base state,
 * in one fixed order that both must share.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMarket extends JsonElementTitle implements DuplicateItemsProvider {
	public long status;
	public boolean canFollow;
	public boolean isFollow;
	/**
	 * Starts at 0 and changes only when "delFlg" is present.
	 */
	public int delFlg = 0 ;
	public long innerGroupId = 0 ;
	/**
	 * Exposed only through getDuplicateItems.
	 */
	private String duplicateItems;
	public String dbcVarchar1;
	public String dbcSelect1;
	public String dbcRelation1;
	public JsonMarket() {
		
	}
	
	public JsonMarket(Parcel in) {
		readParcel(in);
	}
	
	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		// id, name and pinyin are inherited and are read again here after the base state. The
		// order must match writeToParcel field for field.
		id = in.readLong();
		name = in.readString();
		status = in.readLong();
		pinyin = in.readString();
		// Booleans are sent as 1 or 0, and any value other than 1 reads back as false.
		canFollow = in.readInt() == 1 ? true : false;
		isFollow = in.readInt() == 1 ? true : false;
		delFlg = in.readInt() ;
		innerGroupId = in.readLong() ;
		duplicateItems = in.readString();
		dbcVarchar1 = in.readString();
		dbcSelect1= in.readString();
		dbcRelation1= in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeLong(status);
		dest.writeString(pinyin);
		dest.writeInt(canFollow ? 1 : 0);
		dest.writeInt(isFollow ? 1 : 0);
		dest.writeInt(delFlg);
		dest.writeLong(innerGroupId);
		dest.writeString(duplicateItems);
		dest.writeString(dbcVarchar1);
		dest.writeString(dbcSelect1);
		dest.writeString(dbcRelation1);
	}

    public static final Parcelable.Creator<JsonMarket> CREATOR = new Parcelable.Creator<JsonMarket>() {
        
        /**
         * @return 返回当前类的对象
         */
        @Override
        public JsonMarket createFromParcel(Parcel source) {
            return new JsonMarket(source);
        }
        
        /**
         * @param size 创建指定的数组大小
         * @return 创建一个指定大小的返回值类型的数组
         */
        @Override
        public JsonMarket[] newArray(int size) {
            return new JsonMarket[size];
        }
    };

	@Override
	public void setJson(JSONObject object) throws JSONException {
		super.setJson(object);
		if (object.has("id")) {
			id = object.optLong("id");
		}
		if (object.has("name")) {
			name = object.optString("name");
		}
		if (object.has("status")) {
			status = object.optLong("status");
		}
		if (object.has("pinyin")) {
			pinyin = object.optString("pinyin");
		}
		if (object.has("canFollow")) {
			canFollow = object.optBoolean("canFollow");
		}
		if (object.has("isFollow")) {
			isFollow = object.optBoolean("isFollow");
		}
		if (object.has("delFlg")) {
			delFlg = object.optInt("delFlg");
		}
		// Unlike the fields around it, this one is always overwritten: an absent "innerGroupId"
		// gives 0.
		innerGroupId = object.optLong("innerGroupId");
	
		if (object.has("duplicateItems")) {
			duplicateItems = object.getString("duplicateItems");
		}
		if (object.has("dbcVarchar1")) {
			dbcVarchar1 = object.optString("dbcVarchar1");
		}
		if (object.has("dbcSelect1")) {
			dbcSelect1 = object.optString("dbcSelect1");
		}
		if (object.has("dbcRelation1")) {
			dbcRelation1 = object.optString("dbcRelation1");
		}
	}
	
	@Override
	public String getDuplicateItems() {
		return duplicateItems;
	}
}
