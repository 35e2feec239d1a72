/*
 * Holds one favorites folder from the server: its id, its name, and the member-id string taken
 * from "userIdsAdded". The parcel carries only these three fields, in the same write and read
 * order, without any superclass part; deleting is not parceled.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的收藏夹
 */
public class JsonCollection extends JsonElementTitle {

	public static final Parcelable.Creator<JsonCollection> CREATOR = new JsonCollectionCreator();

	//是否正在删除
	public boolean deleting = false;
	//收藏夹中的成员Ids
	public String memberIds;

	public JsonCollection() {
	}

	public JsonCollection(Parcel in) {
		readParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(memberIds);
	}

	@Override
	public void readParcel(Parcel in) {
		id = in.readLong();
		name = in.readString();
		memberIds = in.readString();

	}

	@Override
	public void setJson(JSONObject jo) throws JSONException {
		super.setJson(jo);
		// Overrides whatever the superclass parse set for id and name.
		id = jo.optLong("id");
		name = jo.optString("name");
		memberIds = jo.optString("userIdsAdded");
	}

}
