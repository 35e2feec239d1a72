/*
 * Wraps the response returned after a partner is saved. setJsonBody parses the body into a new
 * JsonPartner, the partner is parceled as a nested Parcelable after the parent's data, and
 * duplicate-item text is read through that partner.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存合作伙伴之后返回的对象
 */
public class JsonPartnerCreated extends JsonBase implements DuplicateItemsProvider {

    public static final Parcelable.Creator<JsonPartnerCreated> CREATOR = new PartnerCreatedCreator();

    private JsonPartner partner;

    JsonPartnerCreated(Parcel in) {
        readParcel(in);
    }

    public JsonPartnerCreated() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // Creates a new partner on each call, replacing any earlier one.
        partner = new JsonPartner();
        partner.setJson(json);
    }

    public JsonPartner getPartner() {
        return partner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(partner, flags);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // Mirrors writeParcelable above; the JsonPartner class loader lets the nested CREATOR be
        // found.
        partner = in.readParcelable(JsonPartner.class.getClassLoader());
    }

    @Override
    public String getDuplicateItems() {
        // Null until a body has been parsed or read from a parcel.
        return partner == null ? null : partner.getDuplicateItems();
    }
}
