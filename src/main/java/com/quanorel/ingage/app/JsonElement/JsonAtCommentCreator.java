/*
 * Rebuilds JsonAtComment objects from a Parcel for Parcelable.Creator by calling the
 * package-private Parcel constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAtCommentCreator implements Parcelable.Creator<JsonAtComment> {
    @Override
    public JsonAtComment createFromParcel(Parcel in) {
        return new JsonAtComment(in);
    }

    @Override
    public JsonAtComment[] newArray(int size) {
        return new JsonAtComment[size];
    }
}
