/*
 * Parcelable.Creator that rebuilds a JsonCountByDay by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCountByDayCreator implements Parcelable.Creator {
	public JsonCountByDay createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonCountByDay fromParcel(Parcel in) {
		return new JsonCountByDay(in);
	}

	public JsonCountByDay[] createArray(int size) {
		return new JsonCountByDay[size];
	}
}
