/*
 * Parcelable.Creator that rebuilds a JsonInventoryItem by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonInventoryItemCreator implements Parcelable.Creator {
	public JsonInventoryItem createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonInventoryItem fromParcel(Parcel in) {
		return new JsonInventoryItem(in);
	}

	public JsonInventoryItem[] createArray(int size) {
		return new JsonInventoryItem[size];
	}
}
