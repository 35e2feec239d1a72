/*
 * Rebuilds JsonReleaseReason instances from a Parcel through its package-private constructor, and
 * sizes typed arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonReleaseReasonCreator implements Parcelable.Creator<JsonReleaseReason> {

	@Override
	public JsonReleaseReason createFromParcel(Parcel source) {
		return new JsonReleaseReason(source);
	}

	@Override
	public JsonReleaseReason[] newArray(int size) {
		return new JsonReleaseReason[size];
	}

}
