/*
 * Parcelable creator for JsonPartnerPartake. Both raw Creator methods forward to typed helpers,
 * which build one object from the parcel or return a typed array of nulls, such as two slots for
 * size 2.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

final class PartnerPartakeCreator implements Parcelable.Creator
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

    public JsonPartnerPartake fromParcel(Parcel source)
    {
        return new JsonPartnerPartake(source);
    }

    public JsonPartnerPartake[] arrayOf(int size)
    {
        return new JsonPartnerPartake[size];
    }
}
