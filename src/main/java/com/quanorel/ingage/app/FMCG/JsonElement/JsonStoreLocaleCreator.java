/*
 * Parcelable.Creator that rebuilds a JsonStoreLocale by handing the Parcel to its constructor;
 * newArray delegates to createArray for a typed array of the requested size.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonStoreLocaleCreator implements Parcelable.Creator {
	public JsonStoreLocale createFromParcel(Parcel in) {
		return fromParcel(in);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public JsonStoreLocale fromParcel(Parcel in) {
		return new JsonStoreLocale(in);
	}

	public JsonStoreLocale[] createArray(int size) {
		return new JsonStoreLocale[size];
	}
}
