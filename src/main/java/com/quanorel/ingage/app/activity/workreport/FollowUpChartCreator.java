/*
 * Parcelable creator that rebuilds FollowUpChart objects from a Parcel and allocates typed arrays
 * of them; the untyped interface methods just forward to the typed ones.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowUpChartCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return parseFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newArrayOf(size);
    }

    public FollowUpChart parseFromParcel(Parcel parcel)
    {
        // All reading is done by the FollowUpChart(Parcel) constructor, which must read values in
        // the order they were written.
        return new FollowUpChart(parcel);
    }

    public FollowUpChart[] newArrayOf(int size)
    {
        return new FollowUpChart[size];
    }
}
