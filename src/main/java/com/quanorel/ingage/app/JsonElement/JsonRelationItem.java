/*
 * Describes one account node in a parent/child hierarchy, with a UI expand flag and a flag for
 * access to its detail view. setJson reads id, name, parent id, type and view permission. The
 * Parcel carries only id, name, parentId, canToDetail and accountType, so sonIdList and isShow
 * return as null and false after a round trip.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 账户的基本信息
 * 
 */
public class JsonRelationItem extends JsonIdName {

	/** 父级ID */
	public long parentId;

	/**用来标识子级ID*/
	public ArrayList<Long> sonIdList = null;

	/** 标识子级ID是否显示*/
	public boolean isShow = false;

	/**
	 * Keeps its previous value (0 on a fresh object) when "accountType" is absent.
	 */
	public int accountType;

	/** 来标识用户是否有权限进入账户详情*/
	public boolean canToDetail;

	public JsonRelationItem() {
	}

	JsonRelationItem(Parcel p) {
		super();
		readParcel(p);
	}

	/**
	 * Creates the list on first use, so callers never get null from here.
	 */
	public ArrayList<Long> getSonIdList(){
		if(sonIdList == null)
			sonIdList = new ArrayList<Long>();
		return sonIdList;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(id);
		parcel.writeString(name);
		parcel.writeLong(parentId);
		// The boolean travels as 1 or 0; readParcel treats only 1 as true.
		parcel.writeInt(canToDetail?1:0);
		parcel.writeInt(accountType);
	}

	@Override
	public void readParcel(Parcel parcel) {
		id = parcel.readLong();
		name = parcel.readString();
		parentId = parcel.readLong();
		canToDetail = parcel.readInt()==1;
		accountType = parcel.readInt();
	}
	
	@Override
    public void setJson(JSONObject obj) throws JSONException {
		id = obj.optLong("id");
		DebugLog.logError("JsonId",String.valueOf(id));
		name = obj.optString("name");
		DebugLog.logError("JsonId",name);
		parentId = obj.optLong("parentAccountId");
		if(obj.has("accountType")) {
			accountType = obj.optInt("accountType");
		}

		// optBoolean gives false when "canView" is missing or not a boolean.
		canToDetail = obj.optBoolean("canView");
	}

	public void changeStatus() {
		// Flips the visibility of the child ids, e.g. false becomes true on the first call.
		isShow = !isShow;
	}



	public static final Parcelable.Creator<JsonRelationItem> CREATOR = new JsonRelationItemCreator();
}
