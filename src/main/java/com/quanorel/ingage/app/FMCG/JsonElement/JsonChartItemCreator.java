/*
 * Parcelable.Creator that rebuilds a JsonChartItem by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonChartItemCreator implements Parcelable.Creator {
	public JsonChartItem createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonChartItem fromParcel(Parcel in) {
		return new JsonChartItem(in);
	}

	public JsonChartItem[] createArray(int size) {
		return new JsonChartItem[size];
	}
}
