/*
 * Rebuilds HighSeaSelect objects from a Parcel for Android's Parcelable machinery, and the parcel
 * constructor does all the field reading.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

final class HighSeaSelectCreator implements Parcelable.Creator<HighSeaSelect> {
    public HighSeaSelect createFromParcel(Parcel in) {
        return new HighSeaSelect(in);
    }

    public HighSeaSelect[] newArray(int size) {
        return new HighSeaSelect[size];
    }
}
