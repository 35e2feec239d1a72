/*
 * Parcelable creator that rebuilds a JsonMessageResult through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageResultCreator implements Parcelable.Creator<JsonMessageResult> {
	
	@Override
	public JsonMessageResult createFromParcel(Parcel source) {
		return new JsonMessageResult(source);
	}

	@Override
	public JsonMessageResult[] newArray(int size) {
		return new JsonMessageResult[size];
	}
}
