package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for JsonAttendanceRecords; builds through the Parcel constructor and
 * readParcel.
 */
final class JsonAttendanceRecords$1 implements Parcelable.Creator<JsonAttendanceRecords> {
    @Override
    public JsonAttendanceRecords createFromParcel(Parcel source) {
        return new JsonAttendanceRecords(source);
    }

    @Override
    public JsonAttendanceRecords[] newArray(int size) {
        return new JsonAttendanceRecords[size];
    }
}
