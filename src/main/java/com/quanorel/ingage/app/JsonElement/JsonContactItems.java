/*
 * Adds no fields or parsing of its own: parsing and parcelling defer entirely to JsonItems, and
 * the class exists so a Parcel rebuilds as JsonContactItems through its own CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonContactItems extends JsonItems {
    public JsonContactItems() {
    }

    public JsonContactItems(Parcel in) {
        readParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public void readParcel(Parcel source) {
        super.readParcel(source);
    }

    @Override
    protected void setJsonBody(JSONObject body) throws JSONException {
        // Only JsonItems parses the body; nothing contact-specific is read here.
        super.setJsonBody(body);

    }


    public static final Parcelable.Creator<JsonContactItems> CREATOR = new Parcelable.Creator<JsonContactItems>() {

        public JsonContactItems createFromParcel(Parcel in) {
            return new JsonContactItems(in);
        }

        public JsonContactItems[] newArray(int size) {
            return new JsonContactItems[size];
        }
    };

}
