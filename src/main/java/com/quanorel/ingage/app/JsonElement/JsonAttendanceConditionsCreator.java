/*
 * Rebuilds JsonAttendanceConditions objects from a Parcel for Android's Parcelable.Creator
 * contract by calling the Parcel constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAttendanceConditionsCreator implements Parcelable.Creator<JsonAttendanceConditions> {
    @Override
    public JsonAttendanceConditions createFromParcel(Parcel in) {
        return new JsonAttendanceConditions(in);
    }

    @Override
    public JsonAttendanceConditions[] newArray(int size) {
        return new JsonAttendanceConditions[size];
    }
}
