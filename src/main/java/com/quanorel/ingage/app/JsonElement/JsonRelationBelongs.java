/*
 * Holds a named id with an item value and a count, read from JSON and copied through a Parcel.
 * setJson replaces the parent parsing entirely and reads only name, id, item and count. The Parcel
 * stream holds the parent's fields followed by name, id, item and count, and readParcel reads them
 * back in that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRelationBelongs extends JsonElementTitle {

	public int item = 0;
	/** 数量 */
	public int count = 0;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// Must stay in step with readParcel, which reads these four values after the parent
		// fields.
		out.writeString(name);
		out.writeLong(id);
		out.writeInt(item);
		out.writeInt(count);
	}

	@Override
	public void readParcel(Parcel p) {
		super.readParcel(p);
		name = p.readString();
		id = p.readLong();
		item = p.readInt();
		count = p.readInt();
	}

	
	@Override
    public void setJson(JSONObject obj) throws JSONException {
		name = obj.optString("name");
		id = obj.optLong("id");
		if(obj.has("item")){
			item = obj.optInt("item");
		}
		if(obj.has("count")){
			count = obj.optInt("count");
		}
	}
	
	JsonRelationBelongs(Parcel p){
		super();
		readParcel(p);
	}
	
	public JsonRelationBelongs(){
		super();
	}

	public static final Parcelable.Creator<JsonRelationBelongs> CREATOR = new JsonRelationBelongsCreator();
}
