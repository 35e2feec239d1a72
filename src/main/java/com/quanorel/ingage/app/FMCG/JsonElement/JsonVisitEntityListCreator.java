/*
 * Parcelable.Creator that rebuilds a JsonVisitEntityList by handing the Parcel to its constructor;
 * newArray delegates to createArray, which allocates a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitEntityListCreator implements Parcelable.Creator {
	public JsonVisitEntityList createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitEntityList fromParcel(Parcel in) {
		return new JsonVisitEntityList(in);
	}

	public JsonVisitEntityList[] createArray(int size) {
		return new JsonVisitEntityList[size];
	}
}
