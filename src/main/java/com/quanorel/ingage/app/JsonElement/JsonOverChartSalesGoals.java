/*
 * Holds a chart sales goal's name and entry property name, filled from JSON and carried across
 * Parcels after the superclass's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonOverChartSalesGoals extends JsonElementTitle {
    public String entryPropertyName;
    public static final Parcelable.Creator<JsonOverChartSalesGoals> CREATOR = new Parcelable.Creator<JsonOverChartSalesGoals>() {
        public JsonOverChartSalesGoals createFromParcel(Parcel in) {
            return new JsonOverChartSalesGoals(in);
        }

        public JsonOverChartSalesGoals[] newArray(int size) {
            return new JsonOverChartSalesGoals[size];
        }
    };

    public JsonOverChartSalesGoals() {

    }

    JsonOverChartSalesGoals(Parcel in) {
        readParcel(in);
    }
    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // Read right after the superclass data, in the same order writeToParcel writes them: name,
        // then entryPropertyName.
        this.name=in.readString();
        this.entryPropertyName=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.entryPropertyName);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        // optString returns an empty string, not null, when a key is missing, so both fields are
        // non-null after setJson.
        this.name=json.optString("name");
        this.entryPropertyName=json.optString("entryPropertyName");
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
