/*
 * A menu entry that adds pcname and pcurl values to the titled-element JSON parse and carries them
 * through a Parcel after the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomMenu extends JsonElementTitle {

    String pcName;

    String pcUrl;

    /**
     * Package-private and not assigned here, so it holds 0 on a new object, and setJson then reads
     * the extra keys.
     */
    int index;

    public JsonCustomMenu() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * index is not written; readParcel reads back only pcName, then pcUrl.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pcName);
        dest.writeString(pcUrl);
    }

    public void readParcel(Parcel source) {
        super.readParcel(source);
        pcName = source.readString();
        pcUrl = source.readString();
    }

    JsonCustomMenu(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonCustomMenu> CREATOR = new Parcelable.Creator<JsonCustomMenu>() {

        public JsonCustomMenu createFromParcel(Parcel in) {
            return new JsonCustomMenu(in);
        }

        public JsonCustomMenu[] newArray(int size) {
            return new JsonCustomMenu[size];
        }
    };

    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        SharedPreferences.Editor preference = AppContext.getInstance().getPreferences().edit();
        // The pc keys are copied only when present, so absent ones keep their earlier values; the
        // preference editor is committed inside this branch, after the reads.
        if (index == 0) {

            if (json.has("pcname")) {
                pcName = json.optString("pcname");
            }
            if (json.has("pcurl")) {
                pcUrl = json.optString("pcurl");
            }
            preference.commit();

        }
    }
}
