/*
 * Rebuilds JsonAtComments objects from a Parcel for Android's Parcelable.Creator contract through
 * the Parcel constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAtCommentsCreator implements Parcelable.Creator<JsonAtComments> {
    @Override
    public JsonAtComments createFromParcel(Parcel in) {
        return new JsonAtComments(in);
    }

    @Override
    public JsonAtComments[] newArray(int size) {
        return new JsonAtComments[size];
    }
}
