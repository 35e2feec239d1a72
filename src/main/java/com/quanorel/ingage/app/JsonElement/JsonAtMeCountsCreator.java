/*
 * Rebuilds JsonAtMeCounts objects from a Parcel for Android's Parcelable.Creator contract through
 * the Parcel constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAtMeCountsCreator implements Parcelable.Creator<JsonAtMeCounts> {
    @Override
    public JsonAtMeCounts createFromParcel(Parcel in) {
        return new JsonAtMeCounts(in);
    }

    @Override
    public JsonAtMeCounts[] newArray(int size) {
        return new JsonAtMeCounts[size];
    }
}
