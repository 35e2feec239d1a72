/*
 * Parcelable.Creator that rebuilds a JsonTerminalDetail by handing the Parcel to its constructor;
 * newArray delegates to createArray, which allocates a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonTerminalDetailCreator implements Parcelable.Creator {
	public JsonTerminalDetail createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonTerminalDetail fromParcel(Parcel in) {
		return new JsonTerminalDetail(in);
	}

	public JsonTerminalDetail[] createArray(int size) {
		return new JsonTerminalDetail[size];
	}
}
