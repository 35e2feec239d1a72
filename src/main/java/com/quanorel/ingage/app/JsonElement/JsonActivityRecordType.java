/*
 * Describes one activity record type as an id, a name and a category string. It parses these from
 * JSON and parcels the category after the inherited JsonElementTitle data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonActivityRecordType extends JsonElementTitle {
    /**
     * Package-private; readable only from classes in this package.
     */
    String category;

    public JsonActivityRecordType(Parcel source) {
        // Parcel constructor used by CREATOR; reads the superclass data first, then category.
        readParcel(source);
    }

    public JsonActivityRecordType() {

    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        category = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        // Runs after super.setJson and overwrites id and name; missing keys give 0 and "".
        id = json.optLong("id");
        name = json.optString("name");
        category = json.optString("category");
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final Creator<JsonActivityRecordType> CREATOR = new Creator<JsonActivityRecordType>() {
        @Override
        public JsonActivityRecordType createFromParcel(Parcel source) {
            return new JsonActivityRecordType(source);
        }

        @Override
        public JsonActivityRecordType[] newArray(int size) {
            return new JsonActivityRecordType[size];
        }
    };
}
