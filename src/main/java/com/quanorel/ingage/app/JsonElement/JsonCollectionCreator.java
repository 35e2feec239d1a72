/*
 * Builds JsonCollection objects from a parcel and allocates typed arrays of them for Android's
 * Parcelable machinery.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCollectionCreator implements Parcelable.Creator<JsonCollection> {
	public JsonCollection createFromParcel(Parcel source) {
		return new JsonCollection(source);
	}

	public JsonCollection[] newArray(int size) {
		return new JsonCollection[size];
	}
}
