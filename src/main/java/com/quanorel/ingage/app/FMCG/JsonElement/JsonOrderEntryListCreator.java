/*
 * Parcelable.Creator that rebuilds a JsonOrderEntryList by handing the Parcel to its constructor;
 * newArray delegates to createArray, which allocates a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderEntryListCreator implements Parcelable.Creator {
	public JsonOrderEntryList createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonOrderEntryList fromParcel(Parcel in) {
		return new JsonOrderEntryList(in);
	}

	public JsonOrderEntryList[] createArray(int size) {
		return new JsonOrderEntryList[size];
	}
}
