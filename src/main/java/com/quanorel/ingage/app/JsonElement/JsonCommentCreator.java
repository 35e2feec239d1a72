/*
 * Rebuilds JsonComment objects from a parcel and allocates typed arrays of them for Android's
 * Parcelable machinery.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCommentCreator implements Parcelable.Creator<JsonComment> {
	public JsonComment createFromParcel(Parcel source) {
		return new JsonComment(source);
	}
	public JsonComment[] newArray(int size) {
		return new JsonComment[size];
	}
}
