/*
 * Parcelable.Creator that rebuilds a JsonAgentDetail by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of that size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonAgentDetailCreator implements Parcelable.Creator {
	public JsonAgentDetail createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonAgentDetail fromParcel(Parcel in) {
		return new JsonAgentDetail(in);
	}

	public JsonAgentDetail[] createArray(int size) {
		return new JsonAgentDetail[size];
	}
}
