package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds JsonPMs from a Parcel.
 */
final class PmsCreator implements Parcelable.Creator<JsonPMs> {
	@Override
	public JsonPMs createFromParcel(Parcel source) {
		return new JsonPMs(source);
	}

	@Override
	public JsonPMs[] newArray(int size) {
		return new JsonPMs[size];
	}
	
}
