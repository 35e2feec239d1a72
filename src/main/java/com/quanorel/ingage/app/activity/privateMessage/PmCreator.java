/*
 * Parcelable creator for JsonPM: rebuilds one through its Parcel constructor and allocates JsonPM
 * arrays.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

final class PmCreator implements Parcelable.Creator<JsonPM> {
	
	@Override
	public JsonPM createFromParcel(Parcel source) {
		return new JsonPM(source);
	}

	@Override
	public JsonPM[] newArray(int size) {
		return new JsonPM[size];
	}

}
