/*
 * Holds a list of entity types parsed from an "entityTypes" JSON array, and carries that list
 * across a Parcel. setJsonBody builds one JsonMultyType per array element and fills only its id
 * and typeName, so those entries have no stages. writeToParcel and readParcel let the base class
 * go first and then the list, so both must keep that order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMulBusinessType extends JsonBase {

    public ArrayList<JsonMultyType> itemTypes = new ArrayList<JsonMultyType>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list goes after the base fields, matching the read order in readParcel.
        dest.writeList(itemTypes);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // readList adds entries to the existing itemTypes list, which starts empty for an instance
        // built from a Parcel.
        in.readList(itemTypes, JsonMultyType.class.getClassLoader());
    }

    JsonMulBusinessType(Parcel in) {
        readParcel(in);
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // Without the key, itemTypes stays as it was. Each call appends, so parsing twice doubles
        // the entries.
        if (json.has("entityTypes")) {
            JSONArray entityTypes = json.getJSONArray("entityTypes");
            for (int i = 0; i < entityTypes.length(); i++) {
                JsonMultyType tg = new JsonMultyType();
                // A missing "id" gives 0 and a missing "typeName" gives an empty string.
                tg.id = entityTypes.getJSONObject(i).optLong("id");
                tg.typeName = entityTypes.getJSONObject(i).optString("typeName");
                itemTypes.add(tg);
            }
        }
    }

    public static final Parcelable.Creator<JsonMulBusinessType> CREATOR = new Parcelable.Creator<JsonMulBusinessType>() {

        @Override
        public JsonMulBusinessType createFromParcel(Parcel source) {
            return new JsonMulBusinessType(source);
        }

        @Override
        public JsonMulBusinessType[] newArray(int size) {
            return new JsonMulBusinessType[size];
        }
    };

    public JsonMulBusinessType() {
    }

}
