/*
 * Creator for JsonOrderItems that rebuilds instances through the Parcel constructor and allocates
 * typed arrays on request.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderItemsCreator implements Parcelable.Creator<JsonOrderItems> {

	@Override
	public JsonOrderItems createFromParcel(Parcel source) {
		return new JsonOrderItems(source);
	}

	@Override
	public JsonOrderItems[] newArray(int size) {
		return new JsonOrderItems[size];
	}
	
}
