/*
 * Holds a single integer logo value, read from JSON and carried through Parcels after the
 * superclass's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPraise extends JsonElementTitle {
    public int logo;

    public static final Parcelable.Creator<JsonPraise> CREATOR = new Parcelable.Creator<JsonPraise>() {
        public JsonPraise createFromParcel(Parcel in) {
            return new JsonPraise(in);
        }

        public JsonPraise[] newArray(int size) {
            return new JsonPraise[size];
        }
    };

    public JsonPraise() {
    }

    public JsonPraise(Parcel in) {
        readParcel(in);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.logo = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.logo);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        // getInt throws JSONException when "logo" is missing or cannot be converted to an int, so
        // this key is required.
        this.logo = json.getInt("logo");
    }
}
