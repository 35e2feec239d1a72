package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for JsonMenuList: it recreates instances through the package-private Parcel
 * constructor and sizes typed arrays.
 */
final class JsonMenuListCreator implements Parcelable.Creator<JsonMenuList> {

	public JsonMenuList createFromParcel(Parcel in) {
		return new JsonMenuList(in);
	}

	public JsonMenuList[] newArray(int size) {
		return new JsonMenuList[size];
	}
}
