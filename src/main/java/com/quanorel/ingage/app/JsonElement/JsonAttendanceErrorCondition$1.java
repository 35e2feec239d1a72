package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator; rows are rebuilt through the Parcel constructor, so field order follows
 * readParcel.
 */
final class JsonAttendanceErrorCondition$1 implements Parcelable.Creator<JsonAttendanceErrorCondition> {
    @Override
    public JsonAttendanceErrorCondition createFromParcel(Parcel in) {
        return new JsonAttendanceErrorCondition(in);
    }

    @Override
    public JsonAttendanceErrorCondition[] newArray(int size) {
        return new JsonAttendanceErrorCondition[size];
    }
}
