/*
 * Carries a selectable id and name, parsed from JSON and passed between Android components as a
 * Parcelable. setJson fills both fields. writeToParcel and readParcel move them after the
 * superclass fields in one fixed order, and the Parcel constructor delegates to readParcel.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class HighSeaSelect extends JsonElementTitle{
	public String name;
    public static final Parcelable.Creator<HighSeaSelect> CREATOR = new HighSeaSelectCreator();
    public HighSeaSelect() {
    }

    HighSeaSelect(Parcel p) {
        this.readParcel(p);
    }

    public int describeContents() {
        return 0;
    }

    public void setJson(JSONObject jobj) throws JSONException {
        if (jobj != null) {
            super.setJson(jobj);
            // Both keys are required: getLong and getString throw JSONException when id or name is
            // missing. A null object is ignored.
            this.setId(jobj.getLong("id"));
            this.name = jobj.getString("name");
        }

    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the id and then the name, which is the order readParcel reads them back.
        dest.writeLong(this.getId().longValue());
        dest.writeString(this.name);
    }

    public void readParcel(Parcel p) {
        super.readParcel(p);
        this.setId(Long.valueOf(p.readLong()));
        this.setName(p.readString());
    }

    public Long getId() {
        return Long.valueOf(this.id);
    }

    public void setId(Long id) {
        this.id = id.longValue();
    }

    public String getName() {
        // A null name is reported as an empty string.
        return this.name == null?"":this.name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
