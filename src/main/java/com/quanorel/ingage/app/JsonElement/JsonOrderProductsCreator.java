/*
 * Creator that builds JsonOrderProducts from a Parcel through its Parcel constructor and allocates
 * typed arrays for Parcelable.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderProductsCreator implements Parcelable.Creator<JsonOrderProducts> {

    @Override
    public JsonOrderProducts createFromParcel(Parcel source) {
        return new JsonOrderProducts(source);
    }

    @Override
    public JsonOrderProducts[] newArray(int size) {
        return new JsonOrderProducts[size];
    }
    
}
