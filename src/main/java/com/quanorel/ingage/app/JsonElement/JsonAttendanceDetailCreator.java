/*
 * Rebuilds JsonAttendanceDetail objects from a Parcel for Android's Parcelable.Creator contract
 * through the Parcel constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAttendanceDetailCreator implements Parcelable.Creator<JsonAttendanceDetail> {
    @Override
    public JsonAttendanceDetail createFromParcel(Parcel in) {
        return new JsonAttendanceDetail(in);
    }

    @Override
    public JsonAttendanceDetail[] newArray(int size) {
        return new JsonAttendanceDetail[size];
    }
}
