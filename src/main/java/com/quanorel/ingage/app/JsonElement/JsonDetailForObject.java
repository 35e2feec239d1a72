/*
 * Carries a small set of approval identifiers (task, owning record, object, entity type, default
 * approver and counter-sign values) between Android components. JSON parsing is a no-op, so the
 * fields are filled only by direct assignment or by readParcel, which reads them back in the order
 * writeToParcel writes them.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonDetailForObject extends JsonBase {
    public String taskId;
    public long belongId;
    public long objectId;
    public String objectName;
    public JsonUser defaultApprover;
    public long entityTypeId;
    public String isCounterSigner;
    public String isCounterSign;

    /**
     * Left empty: parsing JSON changes no field.
     */
    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {

    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    JsonDetailForObject(Parcel in) {
        readParcel(in);
    }

    public JsonDetailForObject() {
    }

    public static final Creator<JsonDetailForObject> CREATOR = new Creator<JsonDetailForObject>() {
        @Override
        public JsonDetailForObject createFromParcel(Parcel in) {
            return new JsonDetailForObject(in);
        }

        @Override
        public JsonDetailForObject[] newArray(int size) {
            return new JsonDetailForObject[size];
        }
    };

    @Override
    public int describeContents() {
        // The inherited result is ignored, and 0 is always returned.
        super.describeContents();
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these eight fields are written, with no superclass part; readParcel must keep this
        // exact order.
        dest.writeString(taskId);
        dest.writeLong(belongId);
        dest.writeLong(objectId);
        dest.writeString(objectName);
        dest.writeLong(entityTypeId);
        dest.writeParcelable(defaultApprover, flags);
        dest.writeString(isCounterSigner);
        dest.writeString(isCounterSign);
    }

    @Override
    public void readParcel(Parcel in) {
        // Mirrors writeToParcel field for field.
        taskId = in.readString();
        belongId = in.readLong();
        objectId = in.readLong();
        objectName = in.readString();
        entityTypeId = in.readLong();
        defaultApprover = in.readParcelable(JsonUser.class.getClassLoader());
        isCounterSigner = in.readString();
        isCounterSign = in.readString();
    }
}
