/*
 * Parcelable creator for JsonIndustries; createFromParcel calls the package-private Parcel
 * constructor, which reads the fields through readParcel.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonIndustriesCreator implements Parcelable.Creator<JsonIndustries> {
    @Override
    public JsonIndustries createFromParcel(Parcel source) {
        return new JsonIndustries(source);
    }

    @Override
    public JsonIndustries[] newArray(int size) {
        return new JsonIndustries[size];
    }
}
