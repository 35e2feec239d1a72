/*
 * Recreates JsonElementTitle objects from a Parcel through its Parcel constructor, which reads the
 * twelve parceled fields, and allocates typed JsonElementTitle arrays.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonElementTitleCreator implements Parcelable.Creator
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

    public JsonElementTitle fromParcel(Parcel in)
    {
        return new JsonElementTitle(in);
    }

    public JsonElementTitle[] allocArray(int size)
    {
        return new JsonElementTitle[size];
    }
}
