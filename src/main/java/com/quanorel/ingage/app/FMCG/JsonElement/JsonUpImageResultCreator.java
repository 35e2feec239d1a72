/*
 * Parcelable.Creator that rebuilds a JsonUpImageResult by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonUpImageResultCreator implements Parcelable.Creator {
	public JsonUpImageResult createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonUpImageResult fromParcel(Parcel in) {
		return new JsonUpImageResult(in);
	}

	public JsonUpImageResult[] createArray(int size) {
		return new JsonUpImageResult[size];
	}
}
