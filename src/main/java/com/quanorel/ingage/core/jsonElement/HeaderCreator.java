/*
 * Recreates Header objects from a Parcel through Header's package-private Parcel constructor and
 * allocates typed Header arrays, as the Parcelable.Creator contract requires.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class HeaderCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel in)
    {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size)
    {
        return allocArray(size);
    }

    public Header fromParcel(Parcel in)
    {
        return new Header(in);
    }

    public Header[] allocArray(int size)
    {
        return new Header[size];
    }
}
