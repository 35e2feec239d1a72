/*
 * Holds one contact taken from the "contact" object of a response body and carries it through a
 * Parcel as a nested Parcelable after the JsonBase state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonContactOne extends JsonBase {

    public JsonContact contact;

    public JsonContactOne() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null contact is written as a null marker and reads back as null.
        dest.writeParcelable(contact, flags);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        contact = source.readParcelable(JsonAccount.class.getClassLoader());
    }

    public JsonContactOne(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonContactOne> CREATOR = new Parcelable.Creator<JsonContactOne>() {

        public JsonContactOne createFromParcel(Parcel in) {
            return new JsonContactOne(in);
        }

        public JsonContactOne[] newArray(int size) {
            return new JsonContactOne[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject body) throws JSONException {
        JSONObject json;
        // Without the key, contact keeps its earlier value, which is null on a new object; a value
        // that is not an object makes getJSONObject throw JSONException.
        if (body.has("contact")) {
            contact = new JsonContact();
            json = body.getJSONObject("contact");
            contact.setJson(json);

        }
    }
}
