/*
 * Rebuilds JsonPartner objects from a Parcel for Android's Parcelable machinery. The untyped
 * createFromParcel and newArray overrides forward to the typed parseParcel and createArray
 * helpers.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonPartnerCreator implements Parcelable.Creator {

    JsonPartnerCreator() {
    }

    public JsonPartner parseParcel(Parcel parcel) {
        return new JsonPartner(parcel);
    }

    public JsonPartner[] createArray(int i) {
        return new JsonPartner[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }
}
