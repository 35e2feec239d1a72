/*
 * Parcelable.Creator that rebuilds a JsonSingleImageResult by handing the Parcel to its
 * constructor; newArray delegates to createArray, which allocates a typed array of the requested
 * size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonSingleImageResultCreator implements Parcelable.Creator {
	public JsonSingleImageResult createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonSingleImageResult fromParcel(Parcel in) {
		return new JsonSingleImageResult(in);
	}

	public JsonSingleImageResult[] createArray(int size) {
		return new JsonSingleImageResult[size];
	}
}
