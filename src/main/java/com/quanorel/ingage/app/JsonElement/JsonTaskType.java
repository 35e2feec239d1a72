/*
 * A titled header carrying a count, a type code, a shown count and an open flag, plus a static map
 * from type codes to text colors; parceling and JSON parsing go only through the base class, so
 * the four fields are neither parceled nor read from JSON.
 */
package com.quanorel.ingage.app.JsonElement;

import android.graphics.Color;
import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTaskType extends JsonElementTitle {


    public int count;
    public int type;
    public int showingCount;
    public boolean isOpen = false;

    public JsonTaskType() {
    }

    public static final Creator<JsonTaskType> CREATOR = new Creator<JsonTaskType>() {

        @Override
        public JsonTaskType createFromParcel(Parcel source) {
            return new JsonTaskType(source);
        }

        @Override
        public JsonTaskType[] newArray(int size) {
            return new JsonTaskType[size];
        }
    };

    JsonTaskType(Parcel source) {
        readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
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
    public void setJson(JSONObject obj) throws JSONException {
        super.setJson(obj);
    }

    /**
     * The codes match the setType values used by the task parsers: 0 for overdue, 1 for awaiting
     * acceptance, 2 for rejected and 6 for finished. Type 0 and every unlisted code give the same
     * color, because the two strings differ only in letter case, which parseColor ignores.
     */
    public static int getTextColor(int type) {
        switch (type) {
            case 0:
                return Color.parseColor("#FF339DE1");
            case 1:
            case 2:
                return Color.parseColor("#FFF1AE25");
            case 6:
                return Color.parseColor("#FF696969");
            default:
                return Color.parseColor("#FF339de1");
        }
    }

    /**
     * Returns null when no title has been set.
     */
    @Override
    public String toString() {
        return title;
    }
}
