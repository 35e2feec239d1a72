/*
 * Parcelable.Creator that rebuilds a JsonFMCGHomeChart by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonFMCGHomeChartCreator implements Parcelable.Creator {
	public JsonFMCGHomeChart createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonFMCGHomeChart fromParcel(Parcel in) {
		return new JsonFMCGHomeChart(in);
	}

	public JsonFMCGHomeChart[] createArray(int size) {
		return new JsonFMCGHomeChart[size];
	}
}
