/*
 * Parcelable creator for JsonPartners. The raw methods delegate to typed helpers that read through
 * the parcel constructor or allocate a typed array of nulls of the given size.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

final class PartnersCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return arrayOf(size);
    }

    public JsonPartners fromParcel(Parcel source)
    {
        return new JsonPartners(source);
    }

    public JsonPartners[] arrayOf(int size)
    {
        return new JsonPartners[size];
    }
}
