/*
 * Parcelable.Creator that rebuilds a JsonWorkItemsCount by handing the Parcel to its constructor;
 * newArray delegates to createArray, which allocates a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonWorkItemsCountCreator implements Parcelable.Creator {
	public JsonWorkItemsCount createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonWorkItemsCount fromParcel(Parcel in) {
		return new JsonWorkItemsCount(in);
	}

	public JsonWorkItemsCount[] createArray(int size) {
		return new JsonWorkItemsCount[size];
	}
}
