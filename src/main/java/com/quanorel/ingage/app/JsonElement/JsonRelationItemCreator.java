/*
 * Rebuilds JsonRelationItem instances from a Parcel through its package-private constructor, and
 * sizes typed arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRelationItemCreator implements Parcelable.Creator<JsonRelationItem> {

	@Override
	public JsonRelationItem createFromParcel(Parcel source) {
		return new JsonRelationItem(source);
	}

	@Override
	public JsonRelationItem[] newArray(int size) {
		return new JsonRelationItem[size];
	}

}
