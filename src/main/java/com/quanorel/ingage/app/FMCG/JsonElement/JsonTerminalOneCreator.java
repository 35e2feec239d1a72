/*
 * Parcelable.Creator that rebuilds a JsonTerminalOne by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonTerminalOneCreator implements Parcelable.Creator {
	public JsonTerminalOne createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonTerminalOne fromParcel(Parcel in) {
		return new JsonTerminalOne(in);
	}

	public JsonTerminalOne[] createArray(int size) {
		return new JsonTerminalOne[size];
	}
}
