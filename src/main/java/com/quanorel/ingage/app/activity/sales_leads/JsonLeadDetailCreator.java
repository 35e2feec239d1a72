/*
 * Parcelable creator for JsonLeadDetail. It rebuilds an instance through the Parcel constructor
 * and allocates typed arrays.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonLeadDetailCreator implements Parcelable.Creator<JsonLeadDetail> {
    public JsonLeadDetail createFromParcel(Parcel source) {
        return new JsonLeadDetail(source);
    }

    public JsonLeadDetail[] newArray(int size) {
        return new JsonLeadDetail[size];
    }
}
