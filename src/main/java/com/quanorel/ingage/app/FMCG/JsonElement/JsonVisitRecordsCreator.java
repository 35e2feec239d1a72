/*
 * Parcelable.Creator that rebuilds a JsonVisitRecords by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitRecordsCreator implements Parcelable.Creator {
	public JsonVisitRecords createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitRecords fromParcel(Parcel in) {
		return new JsonVisitRecords(in);
	}

	public JsonVisitRecords[] createArray(int size) {
		return new JsonVisitRecords[size];
	}
}
