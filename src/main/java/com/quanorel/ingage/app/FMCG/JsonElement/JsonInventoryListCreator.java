/*
 * Parcelable.Creator that rebuilds a JsonInventoryList by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonInventoryListCreator implements Parcelable.Creator {
	public JsonInventoryList createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonInventoryList fromParcel(Parcel in) {
		return new JsonInventoryList(in);
	}

	public JsonInventoryList[] createArray(int size) {
		return new JsonInventoryList[size];
	}
}
