/*
 * Parcelable creator for JsonPartnerDetail. createFromParcel and newArray forward to typed
 * helpers: one reads through the parcel constructor, and the other returns an array of the
 * requested size holding only nulls.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

final class PartnerDetailCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return fromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return arrayOf(size);
    }

    public JsonPartnerDetail fromParcel(Parcel source)
    {
        return new JsonPartnerDetail(source);
    }

    public JsonPartnerDetail[] arrayOf(int size)
    {
        return new JsonPartnerDetail[size];
    }
}
