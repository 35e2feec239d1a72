/*
 * Parcelable.Creator that rebuilds a JsonVisitRecord by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitRecordCreator implements Parcelable.Creator {
	public JsonVisitRecord createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitRecord fromParcel(Parcel in) {
		return new JsonVisitRecord(in);
	}

	public JsonVisitRecord[] createArray(int size) {
		return new JsonVisitRecord[size];
	}
}
