/*
 * Parses a tenant list and a check result code. While parsing, it clears the "PERSONAL"
 * preferences and, when the response holds more than one tenant, stores each one under the key
 * "token,name" with its id as the value. The parcel carries the tenant list and resultCode after
 * the base state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.text.TextUtils;

import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTenants extends JsonBase {
    public ArrayList<JsonTenant> tenants = new ArrayList<>();
    public static final Creator<JsonTenants> CREATOR = new Creator<JsonTenants>() {

        @Override
        public JsonTenants createFromParcel(Parcel source) {
            return new JsonTenants(source);
        }

        @Override
        public JsonTenants[] newArray(int size) {
            return new JsonTenants[size];
        }

    };

    public JsonTenants() {
    }

    JsonTenants(Parcel source) {
        readParcel(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(tenants);
        dest.writeInt(resultCode);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        source.readList(tenants, JsonTenant.class.getClassLoader());
        resultCode = source.readInt();
    }

    /**
     * Named values for resultCode. setJsonBody copies "checkResult" without checking it against
     * them.
     */
    public static final int CHECK_CODE_SUCCESS = 0;
    public static final int CHECK_CODE_FAILED = 1;
    public static final int CHECK_CODE_EXPIRED = 2;
    public int resultCode;

    @Override
    protected void setJsonBody(JSONObject obj) throws JSONException {
        // getString makes a numeric value into text for the emptiness check. getInt then throws
        // JSONException when that text is not a number.
        if (obj.has("checkResult") && !TextUtils.isEmpty(obj.getString("checkResult"))) {
            resultCode = obj.getInt("checkResult");
        }

        // The preferences are cleared on every parse, even when "tenants" is missing. commit
        // writes synchronously on the caller's thread.
        SharedPreferences preferences = CacheManager.getInstance().getContext().getSharedPreferences("PERSONAL", Context.MODE_APPEND);
        preferences.edit().clear().commit();
        if (obj.has("tenants")) {
            // getJSONArray throws JSONException when "tenants" is present but is not an array.
            JSONArray array = obj.getJSONArray("tenants");
            for (int i = 0; i < array.length(); i++) {
                JsonTenant tenant = new JsonTenant();
                tenant.setJson(array.getJSONObject(i));
                tenants.add(tenant);
                // With a single tenant, nothing is stored, so the preferences stay empty. With two
                // tenants, tenant token "a", name "X" and id 5 is stored as "a,X" → 5. Entries
                // with the same token and name overwrite each other.
                if (array.length() > 1) {
                    preferences.edit().putLong(tenant.token + "," + tenant.name, tenant.id).commit();
                }
            }
        }

    }

}
