/*
 * Parses start-up data holding a system notice, its id and a keywords string, and stores all three
 * in the app's shared preferences so the static getters can read them later without an instance.
 * The parcel methods move the same three strings after the base class's data, in matching order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonInit extends JsonBase {

    public static final Parcelable.Creator<JsonInit> CREATOR = new JsonInitCreator();

    public String systemNoticeId;
    public String systemNotice;
    public String keywords;

    public JsonInit(){

    }

    JsonInit(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void setJsonBody(JSONObject object) throws JSONException {
        // optString yields an empty string for a missing key, so absent values overwrite earlier
        // stored ones with empty strings.
        systemNotice = object.optString("systemNotice");
        systemNoticeId = object.optString("systemNoticeId");
        keywords = object.optString("keyWords");

        // commit writes synchronously, so the static getters see the new values as soon as this
        // method returns.
        AppContext.getInstance().getPreferences().edit().putString("systemNotice", systemNotice).putString("systemNoticeId", systemNoticeId).commit();
        AppContext.getInstance().getPreferences().edit().putString("keyWords", keywords).commit();
    }

    public static String getKeyWords() {
        return AppContext.getInstance().getPreferences().getString("keyWords", "");
    }

    public static String getNoticeId() {
        return AppContext.getInstance().getPreferences().getString("systemNoticeId", "");
    }

    /**
     * The notice id itself is the preference key, and the result is false until noticeIdShowed has
     * stored true under the same id.
     */
    public static boolean getNoticeIdShowed(String noticeId) {
        return AppContext.getInstance().getPreferences().getBoolean(noticeId, false);
    }

    public static void noticeIdShowed(String noticeId) {
        AppContext.getInstance().getPreferences().edit().putBoolean(noticeId, true).commit();
    }

    public static String getSystemNotices() {
        return AppContext.getInstance().getPreferences().getString("systemNotice", "");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(systemNoticeId);
        dest.writeString(systemNotice);
        dest.writeString(keywords);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        systemNoticeId = in.readString();
        systemNotice = in.readString();
        keywords = in.readString();
    }

}
