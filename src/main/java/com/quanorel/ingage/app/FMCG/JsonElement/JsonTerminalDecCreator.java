/*
 * Parcelable.Creator that rebuilds a JsonTerminalDec by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonTerminalDecCreator implements Parcelable.Creator {
	public JsonTerminalDec createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonTerminalDec fromParcel(Parcel in) {
		return new JsonTerminalDec(in);
	}

	public JsonTerminalDec[] createArray(int size) {
		return new JsonTerminalDec[size];
	}
}
