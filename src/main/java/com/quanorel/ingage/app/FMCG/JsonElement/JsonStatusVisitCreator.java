/*
 * Parcelable.Creator that rebuilds a JsonStatusVisit by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonStatusVisitCreator implements Parcelable.Creator {
	public JsonStatusVisit createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonStatusVisit fromParcel(Parcel in) {
		return new JsonStatusVisit(in);
	}

	public JsonStatusVisit[] createArray(int size) {
		return new JsonStatusVisit[size];
	}
}
