/*
 * Lets Android rebuild JsonIndividualXiaoQu objects from a Parcel by delegating to its Parcel
 * constructor, and allocates typed arrays of them.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonIndividualXiaoQuCreator implements Parcelable.Creator<JsonIndividualXiaoQu> {
	public JsonIndividualXiaoQu createFromParcel(Parcel in) {
		return new JsonIndividualXiaoQu(in);
	}

	public JsonIndividualXiaoQu[] newArray(int size) {
		return new JsonIndividualXiaoQu[size];
	}
}
