/*
 * Parses a payments response: the status field, then, under "data", a users map keyed by JSON
 * property name and an array of payments. Users are read before payments, and the same map
 * instance is given to every payment, so each payment can resolve its owner while parsing. Parcels
 * carry the status strings and the payments, but not the user map.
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

public class JsonPayments extends JsonElementTitle {
    public ArrayList<JsonPayment> payments = new ArrayList<JsonPayment>();
    String status;
    String statusText;
    /**
     * Shared with every parsed JsonPayment and not written to the Parcel, so it is empty after
     * readParcel.
     */
    public HashMap<String, JsonUser> userHashMap = new HashMap<String, JsonUser>();

    public static final Parcelable.Creator<JsonPayments> CREATOR = new Parcelable.Creator<JsonPayments>() {
        public JsonPayments createFromParcel(Parcel in) {
            return new JsonPayments(in);
        }

        public JsonPayments[] newArray(int size) {
            return new JsonPayments[size];
        }
    };

    public JsonPayments() {
    }

    JsonPayments(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        this.status = in.readString();
        this.statusText = in.readString();
        // readArrayList needs JsonPayment's class loader to rebuild each element through its
        // CREATOR.
        this.payments = in.readArrayList(JsonPayment.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.status);
        dest.writeString(this.statusText);
        dest.writeList(this.payments);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        this.status = json.optString("status");
        this.statusText = json.optString("status");
        // Without "data", no users or payments are parsed and payments stays empty.
        if (json.has("data")) {
            JSONObject jsonObject = json.optJSONObject("data");
            JSONObject jsonObject1 = jsonObject.optJSONObject("users");
            if (jsonObject1 != null) {
                Iterator<String> iterator = jsonObject1.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject jsonObject2 = jsonObject1.getJSONObject(key);
                    JsonUser jsonUser = new JsonUser();
                    jsonUser.setJson(jsonObject2);
                    userHashMap.put(key, jsonUser);
                }
            }
            if (jsonObject.has("payments")) {
                JSONArray jsonArray = jsonObject.optJSONArray("payments");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    JsonPayment jsonPayment = new JsonPayment();
                    // Must come before setJson, which looks up the owner in this map.
                    jsonPayment.userHashMap = userHashMap;
                    jsonPayment.setJson(jsonObject2);
                    payments.add(jsonPayment);
                }
            }
        }
    }
}
