package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for JsonAttendanceSubmit; builds through the Parcel constructor and
 * readParcel.
 */
final class JsonAttendanceSubmit$1 implements Parcelable.Creator<JsonAttendanceSubmit> {
    @Override
    public JsonAttendanceSubmit createFromParcel(Parcel source) {
        return new JsonAttendanceSubmit(source);
    }

    @Override
    public JsonAttendanceSubmit[] newArray(int size) {
        return new JsonAttendanceSubmit[size];
    }
}
