/*
 * Holds one JsonPartner taken from the "partners" object of a response, and passes it through
 * Parcels after the base class's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPartnerOne extends JsonBase {
    public JsonPartner jsonPartner;

    public static final Parcelable.Creator<JsonPartnerOne> CREATOR = new Parcelable.Creator<JsonPartnerOne>() {
        public JsonPartnerOne createFromParcel(Parcel in) {
            return new JsonPartnerOne(in);
        }

        public JsonPartnerOne[] newArray(int size) {
            return new JsonPartnerOne[size];
        }
    };

    public JsonPartnerOne() {
    }

    public JsonPartnerOne(Parcel source) {
        // The Parcel must have been written by writeToParcel, since the base data and then the
        // partner are read back in written order.
        readParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(jsonPartner, flags);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        jsonPartner = in.readParcelable(JsonPartner.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // Without "partners", jsonPartner keeps its earlier value, which is null on a fresh
        // instance; a "partners" value that is not an object makes getJSONObject throw.
        if (json.has("partners")) {
            jsonPartner = new JsonPartner();
            jsonPartner.setJson(json.getJSONObject("partners"));
        }
    }
}
