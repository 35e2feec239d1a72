/*
 * Parcelable creator that rebuilds JsonMessages through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

final class MessagesCreator implements Parcelable.Creator<JsonMessages> {
	@Override
	public JsonMessages createFromParcel(Parcel source) {
		return new JsonMessages(source);
	}

	@Override
	public JsonMessages[] newArray(int size) {
		return new JsonMessages[size];
	}	
}
