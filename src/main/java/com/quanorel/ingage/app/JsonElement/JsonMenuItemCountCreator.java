/*
 * Parcelable.Creator for JsonMenuItemCount: it rebuilds instances through the Parcel constructor
 * and allocates typed arrays for Android's unparceling.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonMenuItemCountCreator implements Parcelable.Creator<JsonMenuItemCount> {
    
    public JsonMenuItemCount createFromParcel(Parcel in) {
        return new JsonMenuItemCount(in);
    }
    
    public JsonMenuItemCount[] newArray(int size) {
        return new JsonMenuItemCount[size];
    }
}
