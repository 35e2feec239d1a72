/*
 * Holds a visit type's name, numeric id and description, read from a JSON object and carried
 * through an Android parcel by the paired creator.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonVisitType extends JsonElement {

    public static final Parcelable.Creator<JsonVisitType> CREATOR = new JsonVisitTypeCreator();

    public String typeName= "";
    public long typeId;
    public String description = "";
    
    
    public JsonVisitType() {
    }

    public JsonVisitType(Parcel in) {
        super(in);
       
        readParcel(in);
    }

    /**
     * optString and optLong give an empty string and 0 for missing keys; the id comes from the
     * "id" key, not "typeId".
     */
    @Override
    public void setJson(JSONObject json) throws JSONException {
        this.typeName = json.optString("typeName");
        this.typeId = json.optLong("id");
        this.description = json.optString("description");
       
    }

    /**
     * Order is description, name, then id; readParcel reads in the same order, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(typeName);
        dest.writeLong(typeId);
    }

    @Override
    public void readParcel(Parcel source) {
        description = source.readString();
        typeName = source.readString();
        typeId = source.readLong();
        
    }
}
