/*
 * Wraps a single contact parsed from a JSON body. setJsonBody builds a fresh JsonContact from the
 * body object, replacing any earlier one, and the wrapper parcels that contact as a nested
 * Parcelable after its own JsonBase state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonContactDec extends JsonBase implements DuplicateItemsProvider {

    public JsonContact jsonContact;

    public JsonContactDec() {
    }

    @Override
    protected void setJsonBody(JSONObject body) throws JSONException {
        jsonContact = new JsonContact();
        jsonContact.setJson(body);
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException {
        super.setJson(jsonObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(jsonContact, flags);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // Uses JsonContact's class loader so the nested object resolves; a null contact written by
        // writeParcelable reads back as null.
        jsonContact = source.readParcelable(JsonContact.class.getClassLoader());
    }

    JsonContactDec(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonContactDec> CREATOR = new Parcelable.Creator<JsonContactDec>() {

        public JsonContactDec createFromParcel(Parcel in) {
            return new JsonContactDec(in);
        }

        public JsonContactDec[] newArray(int size) {
            return new JsonContactDec[size];
        }
    };

    public JsonContact getJsonContact() {
        return jsonContact;
    }

    @Override
    public String getDuplicateItems() {
        // Returns null until a body has been parsed or read from a Parcel.
        return jsonContact == null ? null : jsonContact.getDuplicateItems();
    }
}
