/*
 * Parcelable.Creator that rebuilds a JsonVisitPrepare by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitPrepareCreator implements Parcelable.Creator {
	public JsonVisitPrepare createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitPrepare fromParcel(Parcel in) {
		return new JsonVisitPrepare(in);
	}

	public JsonVisitPrepare[] createArray(int size) {
		return new JsonVisitPrepare[size];
	}
}
