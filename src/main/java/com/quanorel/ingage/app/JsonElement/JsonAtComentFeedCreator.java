/*
 * Rebuilds JsonAtComentFeed objects from a Parcel for Android's Parcelable.Creator contract by
 * delegating to the Parcel constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAtComentFeedCreator implements Parcelable.Creator<JsonAtComentFeed> {
    @Override
    public JsonAtComentFeed createFromParcel(Parcel in) {
        return new JsonAtComentFeed(in);
    }

    @Override
    public JsonAtComentFeed[] newArray(int size) {
        return new JsonAtComentFeed[size];
    }
}
