package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for JsonMenuPlatfrom: it rebuilds instances through the package-private
 * Parcel constructor and allocates typed arrays.
 */
final class JsonMenuPlatfromCreator implements Parcelable.Creator<JsonMenuPlatfrom> {

	public JsonMenuPlatfrom createFromParcel(Parcel in) {
		return new JsonMenuPlatfrom(in);
	}

	public JsonMenuPlatfrom[] newArray(int size) {
		return new JsonMenuPlatfrom[size];
	}
}
