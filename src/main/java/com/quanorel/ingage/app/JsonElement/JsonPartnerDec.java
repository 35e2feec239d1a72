/*
 * Wraps one JsonPartner built from the whole response body and exposes it, along with its
 * duplicate-items string, through DuplicateItemsProvider. The partner travels in Parcels as a
 * nested Parcelable after the base class's data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.activity.partner.JsonPartner;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPartnerDec extends JsonBase implements DuplicateItemsProvider {
    public JsonPartner jsonPartner;

    public static final Parcelable.Creator<JsonPartnerDec> CREATOR = new Parcelable.Creator<JsonPartnerDec>() {
        public JsonPartnerDec createFromParcel(Parcel in) {
            return new JsonPartnerDec(in);
        }

        public JsonPartnerDec[] newArray(int size) {
            return new JsonPartnerDec[size];
        }
    };

    public JsonPartnerDec() {
    }

    JsonPartnerDec(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        // Only delegates to the superclass; the partner itself is built in setJsonBody.
        super.setJson(json);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // The whole object given to setJsonBody is passed to JsonPartner rather than a nested key,
        // and a new partner replaces any earlier one.
        jsonPartner = new JsonPartner();
        jsonPartner.setJson(json);
    }

    /**
     * Returns the wrapped partner, which is null until setJsonBody or readParcel has set it.
     */
    public JsonPartner getJsonAccount() {
        return jsonPartner;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable accepts null and readParcelable then returns null, so an unset partner
        // survives the round trip.
        dest.writeParcelable(jsonPartner, flags);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        jsonPartner = in.readParcelable(JsonPartner.class.getClassLoader());
    }

    @Override
    public String getDuplicateItems() {
        // Null-guarded, so an instance without a parsed partner reports null instead of throwing.
        return jsonPartner == null ? null : jsonPartner.getDuplicateItems();
    }
}
