package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds JsonColorType objects from a parcel and allocates typed arrays of them for Android's
 * Parcelable machinery.
 */
final class JsonColorTypeCreator implements Parcelable.Creator<JsonColorType> {
	public JsonColorType createFromParcel(Parcel source) {
		return new JsonColorType(source);
	}

	public JsonColorType[] newArray(int size) {
		return new JsonColorType[size];
	}
}
