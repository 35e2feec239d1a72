/*
 * Rebuilds JsonAtList objects from a Parcel for Parcelable.Creator by calling the Parcel
 * constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAtListCreator implements Parcelable.Creator<JsonAtList> {
    @Override
    public JsonAtList createFromParcel(Parcel in) {
        return new JsonAtList(in);
    }

    @Override
    public JsonAtList[] newArray(int size) {
        return new JsonAtList[size];
    }
}
