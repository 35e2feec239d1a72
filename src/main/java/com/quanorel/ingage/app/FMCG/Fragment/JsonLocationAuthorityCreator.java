/*
 * Parcelable creator for JsonLocationAuthority: the untyped createFromParcel and newArray delegate
 * to typed helpers that build an instance through its Parcel constructor or allocate an empty
 * array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonLocationAuthorityCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAuthority(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newAuthorityArray(size);
    }

    public JsonLocationAuthority createAuthority(Parcel paramAuthority) {
        return new JsonLocationAuthority(paramAuthority);
    }

    public JsonLocationAuthority[] newAuthorityArray(int paramInt) {
        return new JsonLocationAuthority[paramInt];
    }

}
