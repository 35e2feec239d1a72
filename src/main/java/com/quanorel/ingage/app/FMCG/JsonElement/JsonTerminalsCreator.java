/*
 * Parcelable.Creator that rebuilds a JsonTerminals by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonTerminalsCreator implements Parcelable.Creator {
	public JsonTerminals createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonTerminals fromParcel(Parcel in) {
		return new JsonTerminals(in);
	}

	public JsonTerminals[] createArray(int size) {
		return new JsonTerminals[size];
	}
}
