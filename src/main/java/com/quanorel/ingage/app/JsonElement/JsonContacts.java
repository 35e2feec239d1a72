/*
 * Parses a contact list response into contact objects, role options and a selection limit, and
 * carries all three through a Parcel. getStatusName maps a role value back to its display name
 * from such a role list. getList exposes the contacts as generic titled elements.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContacts extends JsonEntities {

    public ArrayList<JsonContact> contacts = new ArrayList<JsonContact>();

    public ArrayList<JsonContactRoles> jsonContactRoles = new ArrayList<JsonContactRoles>();

    public int maxCanSelect;

    public JsonContacts() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(contacts);
        dest.writeList(jsonContactRoles);
        dest.writeInt(maxCanSelect);
    }

    public void readParcel(Parcel source) {
        super.readParcel(source);
        // readList appends into the existing lists, which the field initializers have already
        // created empty.
        source.readList(contacts, JsonContact.class.getClassLoader());
        source.readList(jsonContactRoles, JsonContactRoles.class.getClassLoader());
        maxCanSelect = source.readInt();
    }

    JsonContacts(Parcel in) {
        readParcel(in);
    }

    public static final Parcelable.Creator<JsonContacts> CREATOR = new Parcelable.Creator<JsonContacts>() {

        public JsonContacts createFromParcel(Parcel in) {
            return new JsonContacts(in);
        }

        public JsonContacts[] newArray(int size) {
            return new JsonContacts[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject body) throws JSONException {
        JSONObject mJsonObject;
        // getJSONArray throws if contacts is not an array; for contactRoles below, optJSONArray
        // returns null instead, and the null check then yields no roles.
        if (body.has("contacts")) {
            JSONArray array = body.getJSONArray("contacts");
            for (int i = 0; i < array.length(); i++) {
                mJsonObject = array.getJSONObject(i);
                JsonContact jsonContact = new JsonContact();
                jsonContact.setJson(mJsonObject);
                contacts.add(jsonContact);
            }
        }
        if (body.has("contactRoles")) {
            JSONArray array = body.optJSONArray("contactRoles");
            for (int i = 0; array != null && i < array.length(); i++) {
                mJsonObject = array.getJSONObject(i);
                String name = mJsonObject.getString("name");
                String value = mJsonObject.getString("value");
                JsonContactRoles role = new JsonContactRoles(name, value);
                jsonContactRoles.add(role);

            }
        }
        // maxCanSelect stays at 0 when the key is missing; optInt also gives 0 for a value that is
        // not numeric.
        if (body.has("maxCanSelect")) {
            maxCanSelect = body.optInt("maxCanSelect");
        }
    }

    /**
     * A linear search that returns the name of the first role whose value equals roleId; for roles
     * (A,"1") and (B,"2") and roleId "2" it returns B. It returns an empty string for a null or
     * empty list, a null or empty roleId, or no match.
     */
    public static String getStatusName(ArrayList<JsonContactRoles> list, String roleId) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String name = "";
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(roleId)) {
                if (roleId.equals(list.get(i).getValue())) {
                    return list.get(i).getName();
                }
            }
        }
        return name;

    }


    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Builds a new list holding the same contact objects, so adding or removing items there
        // does not change contacts.
        ArrayList<JsonElementTitle> mList = new ArrayList<JsonElementTitle>();
        mList.addAll(contacts);
        return mList;
    }
}
