/*
 * Parcelable creator that rebuilds JsonPartnerCreated objects. The raw Creator methods delegate to
 * typed helpers, so the parcel constructor does the reading. arrayOf supplies a typed array of
 * null slots, for example three slots for size 3.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

final class PartnerCreatedCreator implements Parcelable.Creator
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

    public JsonPartnerCreated fromParcel(Parcel source)
    {
        return new JsonPartnerCreated(source);
    }

    public JsonPartnerCreated[] arrayOf(int size)
    {
        return new JsonPartnerCreated[size];
    }
}
