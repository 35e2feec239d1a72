/*
 * Extends the JsonDetail parse with the contact parts of the body: the group, the contact id,
 * activity counters, duplicate markers, role options and the opportunity role id. Of these, only
 * id, the four counters and the role list are added to the Parcel here. They are written after the
 * superclass state and read back in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContactDetail extends JsonDetail {
    public long id = 0;
    /**
     * The counters stay as text and default to "0" when the body has no sum object.
     */
    public String sum_opportunity = "0";
    public String sum_task = "0";
    public String sum_feed = "0";
    public String sum_approval = "0";

    public JsonContactDetail() {
    }

    public List<JsonContactRoles> getJsonContactRoles() {
        return jsonContactRoles;
    }

    /**
     * Returns the same list as getJsonContactRoles, not a copy.
     */
    public List<JsonContactRoles> getRoles() {
        return jsonContactRoles;
    }

    public void setJsonContactRoles(List<JsonContactRoles> jsonContactRoles) {
        this.jsonContactRoles = jsonContactRoles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void setJsonBody(JSONObject body) throws JSONException {
        super.setJsonBody(body);
        JSONObject json;
        if (body.has("group")) {
            json = body.getJSONObject("group");
            group = new JsonGroup();
            group.setJson(json);
        }
        if (body.has("contactId")) {
            id = body.getLong("contactId");
        }
        // getString throws JSONException if opportunity, task or feed is missing, which aborts the
        // rest of the parse, while approval falls back to an empty string; a number such as 5
        // comes back as "5".
        if (body.has("sum")) {
            json = body.getJSONObject("sum");
            sum_opportunity = json.getString("opportunity");
            sum_task = json.getString("task");
            sum_feed = json.getString("feed");
            sum_approval = json.optString("approval");

        }
        if (body.has("duplicateItems")) {
            duplicateItems = body.getString("duplicateItems");

        }
        if (body.has("contactRoles")) {
            JSONArray array = body.getJSONArray("contactRoles");
            // Each role needs both name and value; a missing key throws and stops the loop, and
            // roles already added stay in the list.
            for (int i = 0; i < array.length(); i++) {
                json = array.getJSONObject(i);
                String name = json.getString("name");
                String value = json.getString("value");
                JsonContactRoles role = new JsonContactRoles(name, value);
                jsonContactRoles.add(role);
            }
        }
        if (body.has("oppContact")) {
            JSONObject json1 = body.getJSONObject("oppContact");
            // optLong gives 0 when roleId is absent or not numeric.
            roleId = json1.optLong("roleId");
        }
    }

    public static final Parcelable.Creator<JsonContactDetail> CREATOR = new Parcelable.Creator<JsonContactDetail>() {

        public JsonContactDetail createFromParcel(Parcel in) {
            return new JsonContactDetail(in);
        }

        public JsonContactDetail[] newArray(int size) {
            return new JsonContactDetail[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // id is written right after the superclass state, and readParcel reads it from the same
        // slot.
        dest.writeLong(id);
        dest.writeString(sum_opportunity);
        dest.writeString(sum_task);
        dest.writeString(sum_feed);
        dest.writeString(sum_approval);
        dest.writeList(jsonContactRoles);
    }

    @SuppressWarnings("unchecked")
    public void readParcel(Parcel source) {
        super.readParcel(source);
        id = source.readLong();
        sum_opportunity = source.readString();
        sum_task = source.readString();
        sum_feed = source.readString();
        sum_approval = source.readString();
        // readArrayList returns a new list, which replaces whatever jsonContactRoles held before.
        jsonContactRoles = source.readArrayList(JsonContactRoles.class.getClassLoader());

    }

    JsonContactDetail(Parcel in) {
        readParcel(in);
    }
}
