package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for JsonAttendanceRecord; builds through the Parcel constructor and
 * readParcel.
 */
final class JsonAttendanceRecord$1 implements Parcelable.Creator<JsonAttendanceRecord> {
    @Override
    public JsonAttendanceRecord createFromParcel(Parcel source) {
        return new JsonAttendanceRecord(source);
    }

    @Override
    public JsonAttendanceRecord[] newArray(int size) {
        return new JsonAttendanceRecord[size];
    }
}
