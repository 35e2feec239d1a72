/*
 * Holds user, tenant, flag and token fields read from a JSON header object and carries them
 * through a Parcel. setJson requires uid, tid and isex and throws JSONException when one is
 * missing, while token falls back to an empty string. writeToParcel and readParcel use the same
 * four-field order, and HeaderCreator rebuilds instances through the Parcel constructor.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Header extends JsonElement
{
    public static final String UID_KEY = "uid";
    public static final String TID_KEY = "tid";
    public static final String ISEX_KEY = "isex";

    public static final Parcelable.Creator<Header> CREATOR = new HeaderCreator();

    public String userId;
    public String tenantId;
    public String isEx;
    public String token;

    public Header()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // errorType from JsonElement is neither written here nor read in readParcel.
        out.writeString(userId);
        out.writeString(tenantId);
        out.writeString(isEx);
        out.writeString(token);
    }

    @Override
    public void readParcel(Parcel in)
    {
        userId = in.readString();
        tenantId = in.readString();
        isEx = in.readString();
        token = in.readString();
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException
    {
        userId = jsonObject.getString(UID_KEY);
        tenantId = jsonObject.getString(TID_KEY);
        isEx = jsonObject.getString(ISEX_KEY);
        token =jsonObject.optString("token");
    }
    
    Header(Parcel in)
    {
        readParcel(in);
    }
}
