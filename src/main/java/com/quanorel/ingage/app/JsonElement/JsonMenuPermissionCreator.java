package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for JsonMenuPermission: it rebuilds instances through the public Parcel
 * constructor and allocates typed arrays.
 */
final class JsonMenuPermissionCreator implements Parcelable.Creator<JsonMenuPermission> {

	public JsonMenuPermission createFromParcel(Parcel in) {
		return new JsonMenuPermission(in);
	}

	public JsonMenuPermission[] newArray(int size) {
		return new JsonMenuPermission[size];
	}
}
