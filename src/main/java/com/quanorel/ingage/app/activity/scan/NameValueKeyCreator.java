/*
 * Parcelable creator for NameValueKey. createFromParcel builds a key through the
 * NameValueKey(Parcel) constructor, and newArray returns a NameValueKey array of length n whose
 * slots are null.
 */
package com.quanorel.ingage.app.activity.scan;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValueKeyCreator implements Parcelable.Creator {
    NameValueKeyCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.parseNameValueKey(parcel);
    }

    @Override
    public Object[] newArray(int n) {
        return this.newNameValueKeyArray(n);
    }

    public NameValueKey parseNameValueKey(Parcel parcel) {
        return new NameValueKey(parcel);
    }

    public NameValueKey[] newNameValueKeyArray(int n) {
        return new NameValueKey[n];
    }
}
