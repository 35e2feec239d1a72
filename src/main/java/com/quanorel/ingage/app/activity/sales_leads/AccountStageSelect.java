/*
 * Holds one selectable stage entry, made of an id, a name and a stage name, built from a server
 * JSON object and passed between Android components as a Parcelable. setJson fills it from the
 * JSON object. writeToParcel and readParcel move the same three values after the superclass
 * fields, and the Parcel constructor restores an instance through readParcel.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStageSelect extends JsonElementTitle {
    String name;
    String stageName;
    public static final Parcelable.Creator<AccountStageSelect> CREATOR = new AccountStageSelectCreator();

    public AccountStageSelect() {
    }

    AccountStageSelect(Parcel p) {
        this.readParcel(p);
    }

    public int describeContents() {
        return 0;
    }

    public void setJson(JSONObject jobj) throws JSONException {
        // A null object leaves every field unchanged.
        if (jobj != null) {
            super.setJson(jobj);
            // The id is required: getLong throws JSONException when it is missing. Name and
            // stageName are read only when present and otherwise keep their earlier values, which
            // are null on a new instance.
            this.setId(jobj.getLong("id"));
            if(jobj.has("name"))
                this.name = jobj.getString("name");
            if(jobj.has("stageName")){
                this.stageName = jobj.getString("stageName");
            }
        }

    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The field order here is the parcel format: id, name, stageName. readParcel must read
        // them back in the same order.
        dest.writeLong(this.getId().longValue());
        dest.writeString(this.name);
        dest.writeString(this.stageName);
    }

    public void readParcel(Parcel p) {
        super.readParcel(p);
        this.setId(Long.valueOf(p.readLong()));
        this.setName(p.readString());
        this.stageName = p.readString();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id.longValue();
    }

    public String getName() {
        // Returns an empty string instead of null, so callers can show the name directly.
        return this.name == null?"":this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
