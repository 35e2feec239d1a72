/*
 * Campaign entry for a leads screen, built from JSON or from a parcel on top of JsonElementTitle.
 * It takes the id and the campaign name after the superclass has read its own state, and parcels
 * them in that same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMarketLeads extends JsonElementTitle {

    @Override
    public void readParcel(Parcel source) {
        // Must read the superclass data first and then id and name, matching writeToParcel
        // exactly.
        super.readParcel(source);
        this.id = source.readLong();
        this.name = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public void setJson(JSONObject source) throws JSONException {
        super.setJson(source);
        if(source.has("id")){
            this.id = source.optLong("id");
        }
        // The display name comes from "campaignName"; absent keys keep whatever the superclass
        // parse set.
        if(source.has("campaignName")) {
            this.name = source.optString("campaignName");
        }
    }

    public JsonMarketLeads() {
    }

    public JsonMarketLeads(Parcel source) {
        readParcel(source);
    }

    public static final Parcelable.Creator<JsonMarketLeads> CREATOR = new Parcelable.Creator<JsonMarketLeads>() {
        @Override
        public JsonMarketLeads createFromParcel(Parcel source) {
            return new JsonMarketLeads(source);
        }

        @Override
        public JsonMarketLeads[] newArray(int size) {
            return new JsonMarketLeads[size];
        }
    };

}
