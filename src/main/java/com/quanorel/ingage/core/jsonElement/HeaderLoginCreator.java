/*
 * Recreates HeaderLogin objects from a Parcel through the package-private Parcel constructor,
 * which reads Header's fields and then the login fields, and allocates typed HeaderLogin arrays.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class HeaderLoginCreator implements Parcelable.Creator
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

    public HeaderLogin fromParcel(Parcel in)
    {
        return new HeaderLogin(in);
    }

    public HeaderLogin[] allocArray(int size)
    {
        return new HeaderLogin[size];
    }
}
