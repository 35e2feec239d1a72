/*
 * Parcelable.Creator that rebuilds a JsonStatusVisits by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonStatusVisitsCreator implements Parcelable.Creator {
	public JsonStatusVisits createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonStatusVisits fromParcel(Parcel in) {
		return new JsonStatusVisits(in);
	}

	public JsonStatusVisits[] createArray(int size) {
		return new JsonStatusVisits[size];
	}
}
