/*
 * Recreates NameValue objects from a Parcel through its Parcel constructor, which reads name,
 * value and enabled, and allocates typed NameValue arrays.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValueCreator implements Parcelable.Creator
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

    public NameValue fromParcel(Parcel in)
    {
        return new NameValue(in);
    }

    public NameValue[] allocArray(int size)
    {
        return new NameValue[size];
    }
}
