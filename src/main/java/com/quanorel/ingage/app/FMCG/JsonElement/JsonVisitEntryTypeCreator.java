/*
 * Parcelable.Creator that rebuilds a JsonVisitEntryType by handing the Parcel to its constructor;
 * newArray delegates to createArray, which allocates a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitEntryTypeCreator implements Parcelable.Creator {
	public JsonVisitEntryType createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitEntryType fromParcel(Parcel in) {
		return new JsonVisitEntryType(in);
	}

	public JsonVisitEntryType[] createArray(int size) {
		return new JsonVisitEntryType[size];
	}
}
