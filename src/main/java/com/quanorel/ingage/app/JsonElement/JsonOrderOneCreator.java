/*
 * Creator that turns a Parcel into a JsonOrderOne via its Parcel constructor and allocates typed
 * arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderOneCreator implements Parcelable.Creator<JsonOrderOne> {

	@Override
	public JsonOrderOne createFromParcel(Parcel source) {
		return new JsonOrderOne(source);
	}

	@Override
	public JsonOrderOne[] newArray(int size) {
		return new JsonOrderOne[size];
	}
	
}
