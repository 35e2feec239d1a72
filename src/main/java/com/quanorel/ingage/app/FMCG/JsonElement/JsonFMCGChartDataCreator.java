/*
 * Parcelable.Creator that rebuilds a JsonFMCGChartData by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonFMCGChartDataCreator implements Parcelable.Creator {
	public JsonFMCGChartData createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonFMCGChartData fromParcel(Parcel in) {
		return new JsonFMCGChartData(in);
	}

	public JsonFMCGChartData[] createArray(int size) {
		return new JsonFMCGChartData[size];
	}
}
