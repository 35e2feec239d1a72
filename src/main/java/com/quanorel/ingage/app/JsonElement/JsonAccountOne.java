/*
 * Wraps a single JsonAccount parsed from an "account" object and passes it through a Parcel after
 * the JsonBase data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAccountOne extends JsonBase {
    public JsonAccount account;

    public JsonAccountOne() {
        super();
    }

    public JsonAccountOne(Parcel source) {
        super();
        readParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // account may be null when the JSON had no "account" key; writeParcelable records the null
        // and readParcelable then returns null.
        dest.writeParcelable(account, flags);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        account = source.readParcelable(JsonAccount.class.getClassLoader());
    }

    public static final Creator<JsonAccountOne> CREATOR = new Creator<JsonAccountOne>() {

        @Override
        public JsonAccountOne createFromParcel(Parcel source) {
            return new JsonAccountOne(source);
        }

        @Override
        public JsonAccountOne[] newArray(int size) {
            return new JsonAccountOne[size];
        }
    };

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // When "account" is absent the field keeps its previous value, which is null on a fresh
        // instance.
        if(json.has("account")){
            account = new JsonAccount();
            account.setJson(json.getJSONObject("account"));
        }
    }
}
