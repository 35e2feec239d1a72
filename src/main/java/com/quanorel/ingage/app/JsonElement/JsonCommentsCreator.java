/*
 * Rebuilds JsonComments objects from a parcel and allocates typed arrays of them for Android's
 * Parcelable machinery.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCommentsCreator implements Parcelable.Creator<JsonComments> {
	public JsonComments createFromParcel(Parcel source) {
		return new JsonComments(source);
	}
	public JsonComments[] newArray(int size) {
		return new JsonComments[size];
	}
}
