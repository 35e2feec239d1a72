/*
 * Parses a menu response the way its superclass does, but first removes, from shared preferences,
 * the cached permission flags of every tertiary object type for the current user. After parsing,
 * it marks the platform as initialized through JsonMenuItem.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFmcgmenuPlatfrom extends JsonMenuObject {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void setJsonBody(JSONObject jo) throws JSONException {
        ArrayList<String> objecttype = ObjectMenuFragment.getTertiaryObjectTypes();

        sp = AppContext.getInstance().getPreferences();
        SharedPreferences.Editor edit = sp.edit();

        // clear the cached permission flags of each object type
        for (String type : objecttype) {
            // Each key is the user id, the type and a suffix joined with no separator; for
            // example, uid 42 and type "lead" give "42leadcreateable".
            edit.remove(UserPrefs.loadUser().getUid() + type + "createable");
            edit.remove(UserPrefs.loadUser().getUid() + type + "updateable");
            edit.remove(UserPrefs.loadUser().getUid() + type + "deleteable");
            edit.remove(UserPrefs.loadUser().getUid() + type + "transferable");
            edit.remove(UserPrefs.loadUser().getUid() + type + "convertable");
            edit.remove(UserPrefs.loadUser().getUid() + type + "confirmable");
        }

        // The removals are committed before super.setJsonBody runs, and setPlatformInited is
        // reached only if that parse does not throw.
        edit.commit();
        super.setJsonBody(jo);
        JsonMenuItem.setPlatformInited();
    }

    public static final Parcelable.Creator<JsonFmcgmenuPlatfrom> CREATOR = new Parcelable.Creator<JsonFmcgmenuPlatfrom>() {

        @Override
        public JsonFmcgmenuPlatfrom createFromParcel(Parcel source) {
            return new JsonFmcgmenuPlatfrom(source);
        }

        @Override
        public JsonFmcgmenuPlatfrom[] newArray(int size) {
            return new JsonFmcgmenuPlatfrom[size];
        }
    };

    public JsonFmcgmenuPlatfrom() {

    }

    JsonFmcgmenuPlatfrom(Parcel source) {
        readParcel(source);
    }

}
