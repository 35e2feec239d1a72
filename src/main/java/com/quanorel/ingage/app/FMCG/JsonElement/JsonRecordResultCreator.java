/*
 * Parcelable.Creator that rebuilds a JsonRecordResult by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRecordResultCreator implements Parcelable.Creator {
	public JsonRecordResult createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonRecordResult fromParcel(Parcel in) {
		return new JsonRecordResult(in);
	}

	public JsonRecordResult[] createArray(int size) {
		return new JsonRecordResult[size];
	}
}
