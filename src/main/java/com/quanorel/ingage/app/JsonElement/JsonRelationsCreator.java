/*
 * Rebuilds JsonRelations instances from a Parcel through its package-private constructor, and
 * sizes typed arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRelationsCreator implements Parcelable.Creator<JsonRelations> {

	@Override
	public JsonRelations createFromParcel(Parcel source) {
		return new JsonRelations(source);
	}

	@Override
	public JsonRelations[] newArray(int size) {
		return new JsonRelations[size];
	}

}
