/*
 * Rebuilds JsonRecord instances from a Parcel through the Parcel constructor, and sizes typed
 * arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRecordCreator implements Parcelable.Creator<JsonRecord> {

	@Override
    public JsonRecord createFromParcel(Parcel source) {
		return new JsonRecord(source);
	}

	@Override
    public JsonRecord[] newArray(int size) {
		return new JsonRecord[size];
	}
	
}
