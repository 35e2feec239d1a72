/*
 * Models an update-check response. setJson copies the envelope fields (scode, head and body), then
 * seven flat string fields from the top level of the same JSON object. writeToParcel and
 * readParcel carry those seven strings after the superclass state, in one fixed order. Two static
 * helpers read and write single string values in the application's shared preferences, apart from
 * any instance.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.util.StringUtils;
import com.quanorel.ingage.core.jsonElement.Header;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFenzhongUpdate extends JsonBase
{

    /**
     * Every field below is a String even when it holds a number or a flag, because setJson fills
     * them with optString; a missing key gives an empty string, not null.
     */
    public String success;
    public String version_code;
    public String version_name;
    public String force_update;
    public String path;
    public String md5;
    public String message;

    public static final String fenzhong_success = "fenzhong_success";
    public static final String fenzhong_version_code = "fenzhong_version_code";
    public static final String fenzhong_version_name = "fenzhong_version_name";
    public static final String fenzhong_force_update = "fenzhong_force_update";
    public static final String fenzhong_path = "fenzhong_path";
    public static final String fenzhong_md5 = "fenzhong_md5";

    public JsonFenzhongUpdate()
    {

    }

    public JsonFenzhongUpdate(Parcel in)
    {
        readParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        // The superclass state goes first and readParcel reads it first; the seven strings must
        // then be read in exactly this order, or every later field shifts.
        super.writeToParcel(dest, arg1);
        dest.writeString(success);
        dest.writeString(version_code);
        dest.writeString(version_name);
        dest.writeString(force_update);
        dest.writeString(path);
        dest.writeString(md5);
        dest.writeString(message);
    }

    @Override
    public void readParcel(Parcel in)
    {
        super.readParcel(in);
        success = in.readString();
        version_code = in.readString();
        version_name = in.readString();
        force_update = in.readString();
        path = in.readString();
        md5 = in.readString();
        message = in.readString();
    }

    public static final Parcelable.Creator<JsonFenzhongUpdate> CREATOR = new Parcelable.Creator<JsonFenzhongUpdate>()
    {
        @Override
        public JsonFenzhongUpdate createFromParcel(Parcel in)
        {
            return new JsonFenzhongUpdate(in);
        }

        @Override
        public JsonFenzhongUpdate[] newArray(int i)
        {
            return new JsonFenzhongUpdate[i];
        }

    };

    @Override
    public void setJson(JSONObject json) throws JSONException
    {
        scode = json.optString("scode");
        // A new Header is created only when a "head" key exists, so header otherwise keeps its
        // previous value.
        if(json.has("head"))
        {
            header = new Header();
            header.setJson(json.optJSONObject("head"));
        }
        if(json.has("body"))
        {
            // optString returns "" for a missing or null body, so setJsonBody runs only for a
            // non-empty body, and here setJsonBody does nothing.
            if(StringUtils.isNotEmpty(json.optString("body")))
                setJsonBody(json.optJSONObject("body"));
        }
        success = json.optString("success");
        version_code = json.optString("version_code");
        version_name = json.optString("version_name");
        force_update = json.optString("force_update");
        path = json.optString("path");
        md5 = json.optString("md5");
        message = json.optString("message");
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException
    {
    }

    public static void setFenzhongKeyValue(String key, String value)
    {
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        AppContext.getInstance().getPreferences().edit().putString(key, value).commit();
    }

    public static String getFenzhongKeyValue(String key)
    {
        // Returns "" when the key has never been stored.
        return AppContext.getInstance().getPreferences().getString(key, "");
    }

}
