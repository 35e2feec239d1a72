/*
 * Holds one entry of an entity-type list. setJson reads id and typeName on top of the keys the
 * superclass reads, and writeToParcel and readParcel carry the same fields across a Parcel.
 * CREATOR rebuilds instances through the package-private Parcel constructor. In the Parcel the
 * superclass block comes first, then id, then typeName, and both methods must keep that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCustomizesEntityTypesItem extends JsonElementTitle {

    JsonCustomizesEntityTypesItem(Parcel source) {
        readParcel(source);
    }

    public JsonCustomizesEntityTypesItem() {

    }

    public String typeName;
    public String id;

    public static final Parcelable.Creator<JsonCustomizesEntityTypesItem> CREATOR = new Creator<JsonCustomizesEntityTypesItem>() {

        @Override
        public JsonCustomizesEntityTypesItem createFromParcel(Parcel source) {
            return new JsonCustomizesEntityTypesItem(source);
        }

        @Override
        public JsonCustomizesEntityTypesItem[] newArray(int size) {

            return new JsonCustomizesEntityTypesItem[size];
        }

    };

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order must match readParcel exactly. Swapping these two lines would swap id
        // and typeName on the receiving side.
        dest.writeString(this.id);
        dest.writeString(this.typeName);
    }

    public void readParcel(Parcel source) {
        super.readParcel(source);
        this.id = source.readString();
        this.typeName = source.readString();
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        // optString gives a default instead of throwing when a key is absent, so a partial object
        // still parses. Only the superclass call can raise the JSONException.
        this.typeName = json.optString("typeName");
        this.id = json.optString("id");
    }

}
