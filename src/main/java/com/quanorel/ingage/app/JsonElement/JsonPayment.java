/*
 * Describes one payment parsed from JSON: ids, time, stage, amount, invoice flag, a zero-based
 * type, and an owner looked up in a user map supplied by the caller. The map must be set before
 * setJson, because the owner is resolved during parsing. Parcels carry the payment fields and the
 * owner, but not the user map.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayment extends JsonElementTitle {
    public JsonAccount account = new JsonAccount();
    public long type;
    public JsonUser owner;
    public long stage;
    public long actualTime;
    public String amount;
    public long contractId;
    public String invoiceFlg;
    public String description = "";
    /**
     * Not parceled, so an instance rebuilt from a Parcel gets a fresh empty map; it is filled by
     * assignment from outside, as JsonPayments does.
     */
    public HashMap<String, JsonUser> userHashMap = new HashMap<String, JsonUser>();

    public static final Parcelable.Creator<JsonPayment> CREATOR = new Parcelable.Creator<JsonPayment>() {
        public JsonPayment createFromParcel(Parcel in) {
            return new JsonPayment(in);
        }

        public JsonPayment[] newArray(int size) {
            return new JsonPayment[size];
        }
    };

    public JsonPayment() {
    }

    JsonPayment(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // Read in exactly the order writeToParcel writes: id, account, contractId, actualTime,
        // stage, amount, invoiceFlg, type, owner, description.
        this.id = in.readLong();
        this.account = in.readParcelable(JsonAccount.class.getClassLoader());
        this.contractId = in.readLong();
        this.actualTime = in.readLong();
        this.stage = in.readLong();
        this.amount = in.readString();
        this.invoiceFlg = in.readString();
        this.type = in.readLong();
        this.owner = in.readParcelable(JsonUser.class.getClassLoader());
        this.description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeParcelable(this.account, flags);
        dest.writeLong(this.contractId);
        dest.writeLong(this.actualTime);
        dest.writeLong(this.stage);
        dest.writeString(this.amount);
        dest.writeString(this.invoiceFlg);
        dest.writeLong(this.type);
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.description);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        super.setJson(json);
        this.id = json.optLong("id");
        json.optLong("accountId");
        this.contractId = json.optLong("contractId");
        this.actualTime = json.optLong("actualTime");
        this.stage = json.optLong("stage");
        this.amount = json.optString("amount");
        this.invoiceFlg = json.optString("invoiceFlg");
        //付款类型从1开始
        this.type = json.optLong("type")-1;
        long ownerId = json.optLong("ownerId");
        // The map keys are strings, so the id is turned into its decimal text: ownerId 42 looks up
        // "42", and a missing ownerId looks up "0". With no match, owner is null.
        owner = userHashMap.get("" + ownerId);
        // Logs the owner's name, or "null", at error level on every parse.
        Log.e("owner", this.owner != null ? this.owner.name : "null");
        this.description = json.optString("description");
    }
}
