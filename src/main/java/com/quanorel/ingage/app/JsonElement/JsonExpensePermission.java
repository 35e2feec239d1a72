/*
 * Holds six action flags (create, update, delete, transfer, close, release) read from JSON keys
 * named by the string constants. setJson fills the inherited fields first, then each flag whose
 * key is present. The flags are parcelled as 1/0 ints in a fixed order after the super fields.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonExpensePermission extends JsonElementTitle {

    public boolean create;
    public boolean update;
    public boolean delete;
    public boolean transfer;
    public boolean close;
    public boolean release;

    /**
     * These constants are the JSON keys that setJson looks up; renaming one changes which JSON key
     * the flag is read from.
     */
    public static final String CREATE = "create";
    public static final String UPDATE = "update";
    public static final String DELETE = "delete";
    public static final String TRANSFER = "transfer";
    public static final String CLOSE = "close";
    public static final String RELEASE = "release";

    public JsonExpensePermission(Parcel parcel) {
        readParcel(parcel);
    }

    public JsonExpensePermission() {
    }

    public void setJson(JSONObject jsonObject) throws JSONException {
        super.setJson(jsonObject);
        if (jsonObject.has(CREATE)) {
            // optBoolean gives true for boolean true or the string "true", ignoring case, and
            // false for any other value. A missing key leaves the flag unchanged, which is false
            // on a new instance.
            create = jsonObject.optBoolean(CREATE);
        }
        if (jsonObject.has(UPDATE)) {
            update = jsonObject.optBoolean(UPDATE);
        }
        if (jsonObject.has(DELETE)) {
            delete = jsonObject.optBoolean(DELETE);
        }
        if (jsonObject.has(TRANSFER)) {
            transfer = jsonObject.optBoolean(TRANSFER);
        }
        if (jsonObject.has(CLOSE)) {
            close = jsonObject.optBoolean(CLOSE);
        }
        if (jsonObject.has(RELEASE)) {
            release = jsonObject.optBoolean(RELEASE);
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Each flag is written as 1 or 0, and readParcel treats only 1 as true; the six must stay
        // in the same order in both methods.
        parcel.writeInt(create ? 1 : 0);
        parcel.writeInt(update ? 1 : 0);
        parcel.writeInt(delete ? 1 : 0);
        parcel.writeInt(transfer ? 1 : 0);
        parcel.writeInt(close ? 1 : 0);
        parcel.writeInt(release ? 1 : 0);
    }

    public void readParcel(Parcel parcel) {
        super.readParcel(parcel);
        create = parcel.readInt() == 1;
        update = parcel.readInt() == 1;
        delete = parcel.readInt() == 1;
        transfer = parcel.readInt() == 1;
        close = parcel.readInt() == 1;
        release = parcel.readInt() == 1;
    }

    public static final Parcelable.Creator<JsonExpensePermission> CREATOR = new Parcelable.Creator<JsonExpensePermission>() {

        public JsonExpensePermission createFromParcel(Parcel parcel) {
            return new JsonExpensePermission(parcel);
        }

        public JsonExpensePermission[] newArray(int i) {
            return new JsonExpensePermission[i];
        }
    };

}
