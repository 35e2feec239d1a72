/*
 * Parcelable.Creator that rebuilds a JsonAgentOne by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAgentOneCreator implements Parcelable.Creator {
	public JsonAgentOne createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonAgentOne fromParcel(Parcel in) {
		return new JsonAgentOne(in);
	}

	public JsonAgentOne[] createArray(int size) {
		return new JsonAgentOne[size];
	}
}
