/*
 * One order type read from JSON and carried through a Parcel. setJson and readParcel each let the
 * JsonElementTitle parent handle its part first.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOrderType extends JsonElementTitle {


    public long id;
    public String typeName;


    public long belongId;

    public long  specialFlg;

    public long defaultFlg;

    @Override
    public int describeContents() {
        return 0;
    }

    public JsonOrderType() {
    }
    /**
     * Package-private, so only classes in this package, such as the creator, can rebuild it from a
     * Parcel.
     */
    JsonOrderType(Parcel src) {
        readParcel(src);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);

    	 // Missing keys default to 0 for the numbers and to an empty string for typeName.
    	 id = json.optLong("id");
    	 typeName = json.optString("typeName");
    	 belongId = json.optLong("belongId");
    	 specialFlg = json.optLong("specialFlg");
    	 defaultFlg = json.optLong("defaultFlg");

    }
    @Override
    public void readParcel(Parcel src) {
        super.readParcel(src);
        id = src.readLong();
        typeName = src.readString();
        belongId = src.readLong();
        specialFlg = src.readLong();
        defaultFlg = src.readLong();

    }

	/**
	 * The field order here must match readParcel exactly and follow the parent's own fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(typeName);
		dest.writeLong(belongId);
		dest.writeLong(specialFlg);
		dest.writeLong(defaultFlg);
		

	}

	public static final Parcelable.Creator<JsonOrderType> CREATOR = new JsonOrderTypeCreator();
}
