/*
 * Wraps a create-expense response: the whole JSON object is parsed as a JsonLead, which carries
 * the parsed fields and the duplicate-check text. The lead is parcelled after the base fields and
 * read back in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.entity.DuplicateItemsProvider;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseCreate extends JsonBase implements DuplicateItemsProvider {
    public JsonLead jsonLead;

    public JsonExpenseCreate() {

    }

    JsonExpenseCreate(Parcel parcel) {
        readParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // A new lead is made on every parse, so earlier lead data is dropped rather than merged.
        jsonLead = new JsonLead();
        jsonLead.setJson(jsonObject);
    }

    /**
     * Delegates unchanged to JsonBase.setJson.
     */
    public void setJson(JSONObject jsonObject) throws JSONException {
        super.setJson(jsonObject);
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // writeParcelable stores a null marker when jsonLead is null, and readParcelable then
        // returns null.
        parcel.writeParcelable(jsonLead, i);
    }

    public void readParcel(Parcel parcel) {
        super.readParcel(parcel);
        jsonLead = parcel.readParcelable(JsonLead.class.getClassLoader());
    }

    public JsonLead getJsonLead() {
        return jsonLead;
    }

    public static final Parcelable.Creator<JsonExpenseCreate> CREATOR = new Parcelable.Creator<JsonExpenseCreate>() {
        public JsonExpenseCreate createFromParcel(Parcel source) {
            return new JsonExpenseCreate(source);
        }

        public JsonExpenseCreate[] newArray(int size) {
            return new JsonExpenseCreate[size];
        }

    };

    @Override
    public String getDuplicateItems() {
        // Throws NullPointerException if jsonLead was never set by a parse or by unparcelling.
        return jsonLead.duplicateItems;
    }

}
