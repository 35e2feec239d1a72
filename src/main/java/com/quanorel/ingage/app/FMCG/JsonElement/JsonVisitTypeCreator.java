/*
 * Parcelable.Creator that rebuilds a JsonVisitType by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitTypeCreator implements Parcelable.Creator {
	public JsonVisitType createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitType fromParcel(Parcel in) {
		return new JsonVisitType(in);
	}

	public JsonVisitType[] createArray(int size) {
		return new JsonVisitType[size];
	}
}
