/*
 * Parses a menu response by saving the server time and the raw "menu" array into the app's
 * SharedPreferences. The keys end with the current user's uid, and the static getters read them
 * back for whichever user is loaded at call time. The instance itself keeps only serverTime, and
 * parceling is left to JsonBase.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMenuList extends JsonBase {

    public long serverTime;

    public JsonMenuList() {

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // A missing "serverTime" stores 0, the same default that getServerTime returns. For uid 7,
        // the key is "serverTime7".
        serverTime=json.optLong("serverTime");
        AppContext.getInstance().getPreferences()
                .edit().putLong("serverTime" + UserPrefs.loadUser().getUid(), serverTime).commit();
        // The array is stored as its JSON text under "keyWords" plus the uid. commit() writes
        // synchronously before the method continues.
        if((json.has("menu"))){
            JSONArray jsonList = json.optJSONArray("menu");
            AppContext.getInstance().getPreferences()
                    .edit().putString("keyWords" + UserPrefs.loadUser().getUid(), jsonList.toString()
            ).commit();
        }
    }

    /**
     * Returns an empty string when no menu has been stored for the user that UserPrefs.loadUser()
     * returns at call time.
     */
    public static String getKeyWords(){
        return AppContext.getInstance().getPreferences().getString("keyWords"+ UserPrefs.loadUser().getUid(),
                "");
    }

    public static long getServerTime(){
        return AppContext.getInstance().getPreferences().getLong("serverTime"+ UserPrefs.loadUser().getUid(),
                0);
    }

    public static final Parcelable.Creator<JsonMenuList> CREATOR = new JsonMenuListCreator();

    JsonMenuList(Parcel p) {
        readParcel(p);
    }

}
