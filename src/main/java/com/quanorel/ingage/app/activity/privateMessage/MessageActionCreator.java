/*
 * Parcelable creator that rebuilds a JsonMessageAction through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageActionCreator implements Parcelable.Creator<JsonMessageAction> {
	
	@Override
	public JsonMessageAction createFromParcel(Parcel source) {
		return new JsonMessageAction(source);
	}

	@Override
	public JsonMessageAction[] newArray(int size) {
		return new JsonMessageAction[size];
	}
}
