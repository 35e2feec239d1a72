/*
 * Parcelable.Creator that rebuilds a JsonChartFMCGEntity by handing the Parcel to its constructor;
 * newArray delegates to createArray, which allocates a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonChartFMCGEntityCreator implements Parcelable.Creator {
	public JsonChartFMCGEntity createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonChartFMCGEntity fromParcel(Parcel in) {
		return new JsonChartFMCGEntity(in);
	}

	public JsonChartFMCGEntity[] createArray(int size) {
		return new JsonChartFMCGEntity[size];
	}
}
