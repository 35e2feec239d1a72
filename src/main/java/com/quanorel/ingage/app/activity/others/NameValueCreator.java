/*
 * Parcelable creator for NameValue: createFromParcel hands off to fromParcel, which builds a
 * NameValue from the parcel, and newArray returns a NameValue array of the requested size with
 * every slot null.
 */
package com.quanorel.ingage.app.activity.others;

import android.os.Parcel;
import android.os.Parcelable;

final class NameValueCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return this.fromParcel(parcel);
	}

	@Override
	public Object[] newArray(int size)
	{
		return this.createArray(size);
	}

	public NameValue fromParcel(Parcel parcel)
	{
		return new NameValue(parcel);
	}

	public NameValue[] createArray(int size)
	{
		return new NameValue[size];
	}
}
