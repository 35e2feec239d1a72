/*
 * Parses an account list response into JsonAccount items, the status names that can be selected,
 * and partake statuses, and parcels all of them. setJsonBody takes accounts from a top-level
 * "accounts" array, or else from "account.list". It keeps status names whose specialFlg passes the
 * filter and stores the kept raw objects as a JSON string. getList exposes the accounts as
 * JsonElementTitle items for generic list code.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccounts extends JsonEntities {
    public ArrayList<JsonAccount> accounts = new ArrayList<JsonAccount>();
    public ArrayList<NameValue> statusNames = new ArrayList<NameValue>();
    /**
     * JSON array text holding only the status objects kept by setJsonBody, in the same order as
     * statusNames.
     */
    public String statusNamesString;
    public ArrayList<JsonAccountPartake> partakeStatuses = new ArrayList<JsonAccountPartake>();


    public JsonAccounts() {
        super();
    }

    /**
     * Package-private constructor used by CREATOR to rebuild an instance from a Parcel.
     */
    JsonAccounts(Parcel source) {
        super();
        readParcel(source);
    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Builds a new list on each call, so callers can change it without affecting accounts.
        ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
        list.addAll(accounts);
        return list;
    }

    public static final Creator<JsonAccounts> CREATOR = new Creator<JsonAccounts>() {

        @Override
        public JsonAccounts createFromParcel(Parcel source) {
            return new JsonAccounts(source);
        }

        @Override
        public JsonAccounts[] newArray(int size) {
            return new JsonAccounts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order is accounts, statusNames, partakeStatuses, then statusNamesString, and
        // readParcel must match it.
        dest.writeList(accounts);
        dest.writeList(statusNames);
        dest.writeList(partakeStatuses);
        dest.writeString(statusNamesString);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // Each readList appends into the list created by the field initializer, so the lists hold
        // only parcelled data when built through the Parcel constructor.
        source.readList(accounts, JsonAccount.class.getClassLoader());
        source.readList(statusNames, NameValue.class.getClassLoader());
        source.readList(partakeStatuses, JsonAccountPartake.class.getClassLoader());
        statusNamesString = source.readString();
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("accounts")) {
            JSONArray jsonArray = json.getJSONArray("accounts");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject processJson = jsonArray.getJSONObject(i);

                JsonAccount account = new JsonAccount();
                account.setJson(processJson);

                accounts.add(account);
            }
        } else if (json.has("account") && json.optJSONObject("account").has("list")) {
            JSONArray jsonArray = json.optJSONObject("account").getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject processJson = jsonArray.getJSONObject(i);
                JsonAccount account = new JsonAccount();
                account.setJson(processJson);
                accounts.add(account);
            }
        }

        // Example: entries with specialFlg 0, 42 and 3 leave two NameValues (the first and third),
        // each with enabled set to true, and statusNamesString becomes a two-element JSON array of
        // those same objects.
        if (json.has("statusNames")) {
            JSONArray jsonArray = json.getJSONArray("statusNames");
            JSONArray str = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String key = obj.optString("name");
                String value = obj.optString("value");
                int specialFlg = obj.optInt("specialFlg");
                NameValue nmValue = new NameValue(key, value);
                nmValue.enabled = true;
                // statuses flagged 42 or 45 are left out
                if (42 == specialFlg | 45 == specialFlg) {
                    continue;
                }
                statusNames.add(nmValue);
                str.put(obj);
            }
            // Serializes the filtered array through the NetworkBench instrumentation helper rather
            // than calling str.toString() directly.
            statusNamesString = NBSJSONArrayInstrumentation.toString(str);

            // Nested inside the statusNames branch, so partake statuses are parsed only when
            // "statusNames" is also present.
            if (json.has("partakeStatuses")) {
                JSONArray partakeArray = json.getJSONArray("partakeStatuses");
                for (int i = 0; i < partakeArray.length(); i++) {
                    JSONObject partakeJson = partakeArray.getJSONObject(i);
                    JsonAccountPartake partake = new JsonAccountPartake();
                    partake.setJson(partakeJson);

                    partakeStatuses.add(partake);
                }
            }
        }
    }
}
