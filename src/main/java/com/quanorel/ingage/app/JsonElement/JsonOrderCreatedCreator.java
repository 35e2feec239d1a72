/*
 * Rebuilds JsonOrderCreated objects from a Parcel through its Parcel constructor, and allocates
 * typed arrays for the Parcelable machinery.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderCreatedCreator implements Parcelable.Creator<JsonOrderCreated> {

	@Override
	public JsonOrderCreated createFromParcel(Parcel source) {
		return new JsonOrderCreated(source);
	}

	@Override
	public JsonOrderCreated[] newArray(int size) {
		return new JsonOrderCreated[size];
	}
	
}
