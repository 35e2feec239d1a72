package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for JsonMenuObject: it rebuilds instances through the Parcel constructor and
 * allocates typed arrays.
 */
final class JsonMenuObjectCreator implements Parcelable.Creator<JsonMenuObject> {

	public JsonMenuObject createFromParcel(Parcel in) {
		return new JsonMenuObject(in);
	}

	public JsonMenuObject[] newArray(int size) {
		return new JsonMenuObject[size];
	}
}
