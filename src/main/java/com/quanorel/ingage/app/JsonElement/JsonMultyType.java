/*
 * Describes one named type with a numeric id and a list of AccountStageSelect stages, built from
 * JSON or rebuilt from a Parcel. writeToParcel and readParcel handle only id, typeName and stages,
 * in that order, and do not call the superclass. setJson fills the same three values from the
 * object's own keys.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.activity.sales_leads.AccountStageSelect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMultyType extends JsonIdName {

    public String typeName;
    public ArrayList<AccountStageSelect> stages = new ArrayList<AccountStageSelect>();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(typeName);
        // The stages list must be the last value written, because readParcel reads it last.
        dest.writeList(stages);
    }

    @Override
    public void readParcel(Parcel in) {
        id = in.readLong();
        typeName = in.readString();
        // readArrayList returns a new list, which replaces the default empty one.
        stages = in.readArrayList(AccountStageSelect.class.getClassLoader());
    }

    JsonMultyType(Parcel in) {
        readParcel(in);
    }


    @Override
    public void setJson(JSONObject json) throws JSONException {
        // optLong and optString give 0 and an empty string when a key is missing, so setJson does
        // not throw for an absent id or typeName.
        id = json.optLong("id");
        typeName = json.optString("typeName");
        // A missing or non-array "stages" gives null and leaves the stages list unchanged. Each
        // call appends to the list.
        JSONArray arr = json.optJSONArray("stages");
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed on to AccountStageSelect.setJson.
                JSONObject obj = arr.optJSONObject(i);
                AccountStageSelect assign = new AccountStageSelect();
                assign.setJson(obj);
                stages.add(assign);
            }
        }
    }

    public static final Parcelable.Creator<JsonMultyType> CREATOR = new Parcelable.Creator<JsonMultyType>() {

        @Override
        public JsonMultyType createFromParcel(Parcel source) {
            return new JsonMultyType(source);
        }

        @Override
        public JsonMultyType[] newArray(int size) {
            return new JsonMultyType[size];
        }
    };

    public JsonMultyType() {
    }

}
