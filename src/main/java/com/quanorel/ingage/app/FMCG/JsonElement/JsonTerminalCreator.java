/*
 * Parcelable.Creator that rebuilds a JsonTerminal by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonTerminalCreator implements Parcelable.Creator {
	public JsonTerminal createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonTerminal fromParcel(Parcel in) {
		return new JsonTerminal(in);
	}

	public JsonTerminal[] createArray(int size) {
		return new JsonTerminal[size];
	}
}
