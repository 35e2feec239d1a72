/*
 * Rebuilds JsonAtItem objects from a Parcel for Parcelable.Creator by calling the Parcel
 * constructor, and allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAtItemCreator implements Parcelable.Creator<JsonAtItem> {
    @Override
    public JsonAtItem createFromParcel(Parcel in) {
        return new JsonAtItem(in);
    }

    @Override
    public JsonAtItem[] newArray(int size) {
        return new JsonAtItem[size];
    }
}
