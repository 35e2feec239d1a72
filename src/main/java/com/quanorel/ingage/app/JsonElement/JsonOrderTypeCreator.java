/*
 * Creator that rebuilds JsonOrderType from a Parcel via its package-private constructor and
 * allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderTypeCreator implements Parcelable.Creator<JsonOrderType> {

    @Override
    public JsonOrderType createFromParcel(Parcel source) {
        return new JsonOrderType(source);
    }

    @Override
    public JsonOrderType[] newArray(int size) {
        return new JsonOrderType[size];
    }
    
}
