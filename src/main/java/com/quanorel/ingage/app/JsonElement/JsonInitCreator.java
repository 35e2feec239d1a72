/*
 * Parcelable creator for JsonInit, delegating to the package-private Parcel constructor and
 * allocating typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonInitCreator implements Parcelable.Creator<JsonInit> {
    @Override
    public JsonInit createFromParcel(Parcel source) {
        return new JsonInit(source);
    }

    @Override
    public JsonInit[] newArray(int size) {
        return new JsonInit[size];
    }
}
