/*
 * Rebuilds JsonRecordNew instances from a Parcel through its package-private constructor, and
 * sizes typed arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRecordNewCreator implements Parcelable.Creator<JsonRecordNew> {

    @Override
    public JsonRecordNew createFromParcel(Parcel source) {
        return new JsonRecordNew(source);
    }

    @Override
    public JsonRecordNew[] newArray(int size) {
        return new JsonRecordNew[size];
    }
    
}
