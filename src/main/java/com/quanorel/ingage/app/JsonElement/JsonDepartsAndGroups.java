/*
 * Parses a departments array into JsonDepart objects and a groups array into JsonGroup objects,
 * keeping them in two separate public lists. Both lists go across a Parcel after the superclass
 * state, departments first. readParcel must read them back in that same order with the matching
 * class loaders. CREATOR rebuilds instances through the public Parcel constructor.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDepartsAndGroups extends JsonBase {

    public JsonDepartsAndGroups(Parcel source) {
        readParcel(source);
    }

    public JsonDepartsAndGroups() {

    }

    /**
     * Both lists are created at declaration so that readParcel, called from the Parcel
     * constructor, has lists to fill, and so the fields start non-null.
     */
    public ArrayList<JsonDepart> departments = new ArrayList<JsonDepart>();
    public ArrayList<JsonGroup> groups = new ArrayList<JsonGroup>();

    public static final Parcelable.Creator<JsonDepartsAndGroups> CREATOR = new Creator<JsonDepartsAndGroups>() {

        @Override
        public JsonDepartsAndGroups createFromParcel(Parcel source) {
            return new JsonDepartsAndGroups(source);
        }

        @Override
        public JsonDepartsAndGroups[] newArray(int size) {

            return new JsonDepartsAndGroups[size];
        }

    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(departments);
        dest.writeList(groups);
    }

    public void readParcel(Parcel source) {
        super.readParcel(source);
        // readList fills the existing list rather than replacing it. The class loader lets the
        // Parcel locate the element class while unmarshalling.
        source.readList(departments, JsonDepart.class.getClassLoader());
        source.readList(groups, JsonGroup.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject resopnse) throws JSONException {
        // Either key may be absent, leaving its list unchanged. A non-array value or a non-object
        // element makes the getJSON calls throw JSONException and stops parsing, but entries
        // already added stay in the lists.
        if (resopnse.has("departments")) {
            JSONArray array = resopnse.getJSONArray("departments");
            for (int i = 0; i < array.length(); i++) {
                JsonDepart jsonDepart;
                jsonDepart = new JsonDepart();
                JSONObject departObject = array.getJSONObject(i);
                jsonDepart.setJson(departObject);
                departments.add(jsonDepart);
            }
        }
        if (resopnse.has("groups")) {
            JSONArray array1 = resopnse.getJSONArray("groups");
            for (int i = 0; i < array1.length(); i++) {
                JsonGroup group = new JsonGroup();
                JSONObject groupObject = array1.getJSONObject(i);
                group.setJson(groupObject);
                groups.add(group);
            }
        }
    }

}
