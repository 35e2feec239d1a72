/*
 * Turns a list response into Java objects that can be parcelled. setJsonBody reads the "users"
 * object into a shared id-to-user map, the "count" total, each "expenseaccounts" entry as a
 * JsonExpenseAccount, and each "statusList" entry as a JsonSelectItem. Every account gets a
 * reference to the same user map. getList exposes the accounts to generic list code as
 * JsonElementTitle items.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpenseAccounts extends JsonEntities {

    /**
     * Parsed accounts in JSON array order; setJsonBody appends to this list and never clears it,
     * so a second parse on the same instance adds duplicates.
     */
    public ArrayList<JsonExpenseAccount> expenseAccounts = new ArrayList<JsonExpenseAccount>();
    /**
     * Keyed by the JSON property names under "users"; a repeated key replaces the earlier user.
     */
    public HashMap<String, JsonUser> userHashMap = new HashMap<String, JsonUser>();
    public ArrayList<JsonSelectItem> statusList = new ArrayList<JsonSelectItem>();
    /**
     * Total taken from the response; it is kept apart from expenseAccounts.size() and can differ
     * from it.
     */
    long count;

    public JsonExpenseAccounts() {
    }

    JsonExpenseAccounts(Parcel parcel) {
        readParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order is super fields, accounts, count, users, status list. readParcel must read them in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeList(expenseAccounts);
        parcel.writeLong(count);
        parcel.writeMap(userHashMap);
        parcel.writeList(statusList);
    }

    @Override
    public void readParcel(Parcel parcel) {
        super.readParcel(parcel);
        // Each read replaces the field with a new list, so it must run only through the
        // constructor or on a fresh instance.
        expenseAccounts = parcel.readArrayList(JsonExpenseAccount.class.getClassLoader());
        count = parcel.readLong();
        userHashMap = parcel.readHashMap(JsonUser.class.getClassLoader());
        statusList = parcel.readArrayList(JsonSelectItem.class.getClassLoader());
    }

    protected void setJsonBody(JSONObject jsonObject) throws JSONException {
        // The users are parsed before the accounts so the map is already full when each account
        // gets its reference to it.
        JSONObject users = jsonObject.optJSONObject("users");
        if (users != null) {
            Iterator<String> keys;
            for (keys = users.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject json_user = users.getJSONObject(key);
                JsonUser user = new JsonUser();
                user.setJson(json_user);
                userHashMap.put(key, user);
            }
        }
        // optLong gives 0 when "count" is absent or not numeric.
        count = jsonObject.optLong("count");
        if (jsonObject.has("expenseaccounts")) {
            // has() only checks that the key exists; getJSONArray throws JSONException if the
            // value is not an array.
            JSONArray accounts = jsonObject.getJSONArray("expenseaccounts");
            for (int i = 0; i < accounts.length(); i++) {
                JsonExpenseAccount account = new JsonExpenseAccount();
                // This assigns the same map object to the account, not a copy, so a later change
                // to userHashMap is visible to every account.
                account.userHashMap = userHashMap;
                account.setJson(accounts.getJSONObject(i));
                expenseAccounts.add(account);
            }
        }
        if (jsonObject.has("statusList")) {
            JSONArray array = jsonObject.getJSONArray("statusList");
            for (int i = 0; i < array.length(); i++) {
                JsonSelectItem item = new JsonSelectItem();
                item.setJson(array.getJSONObject(i));
                statusList.add(item);
            }
        }
    }

    public static final Parcelable.Creator<JsonExpenseAccounts> CREATOR = new Parcelable.Creator<JsonExpenseAccounts>() {

        public JsonExpenseAccounts createFromParcel(Parcel source) {
            return new JsonExpenseAccounts(source);
        }

        public JsonExpenseAccounts[] newArray(int size) {
            return new JsonExpenseAccounts[size];
        }
    };

    @Override
    public ArrayList<JsonElementTitle> getList() {
        ArrayList<JsonElementTitle> list = new ArrayList<JsonElementTitle>();
        // Copies into a new list, so callers can change the returned list without touching
        // expenseAccounts.
        list.addAll(expenseAccounts);
        return list;
    }
}
