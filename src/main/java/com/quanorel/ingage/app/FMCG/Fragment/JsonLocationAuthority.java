/*
 * Holds a status code and optional working begin and end times parsed from JSON, and carries the
 * status through a Parcel after the base fields.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLocationAuthority extends JsonBase {

    public String workingBegin;
    public String workingEnd;
    public int status;
    public JsonLocationAuthority() {
    }

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // optInt yields 0 when status is missing. The working times are assigned only when their
        // keys exist, so otherwise they stay null.
        status = jsonObject.optInt("status");
        if(jsonObject.has("workingBegin")){
            workingBegin = jsonObject.optString("workingBegin");
        }
        if(jsonObject.has("workingEnd")){
            workingEnd = jsonObject.optString("workingEnd");
        }
    }

    public JsonLocationAuthority(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonLocationAuthority> CREATOR = new JsonLocationAuthorityCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read must keep the same order: base fields first, then status.
        super.writeToParcel(dest, flags);
        dest.writeInt(status);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        status = source.readInt();
    }
}
