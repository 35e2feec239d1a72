/*
 * Parcelable.Creator that rebuilds a JsonVisitDetail by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonVisitDetailCreator implements Parcelable.Creator {
	public JsonVisitDetail createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonVisitDetail fromParcel(Parcel in) {
		return new JsonVisitDetail(in);
	}

	public JsonVisitDetail[] createArray(int size) {
		return new JsonVisitDetail[size];
	}
}
