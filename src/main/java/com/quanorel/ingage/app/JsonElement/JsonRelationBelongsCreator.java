/*
 * Rebuilds JsonRelationBelongs instances from a Parcel through its package-private constructor,
 * and sizes typed arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRelationBelongsCreator implements Parcelable.Creator<JsonRelationBelongs> {

	@Override
	public JsonRelationBelongs createFromParcel(Parcel source) {
		return new JsonRelationBelongs(source);
	}

	@Override
	public JsonRelationBelongs[] newArray(int size) {
		return new JsonRelationBelongs[size];
	}

}
