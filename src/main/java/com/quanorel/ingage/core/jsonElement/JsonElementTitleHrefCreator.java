/*
 * Recreates JsonElementTitleHref objects from a Parcel through its public Parcel constructor,
 * which reads the title fields then href, target and clickable, and allocates typed arrays.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonElementTitleHrefCreator implements Parcelable.Creator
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

    public JsonElementTitleHref fromParcel(Parcel in)
    {
        return new JsonElementTitleHref(in);
    }

    public JsonElementTitleHref[] allocArray(int size)
    {
        return new JsonElementTitleHref[size];
    }
}
