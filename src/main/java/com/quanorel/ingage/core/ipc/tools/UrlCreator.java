/*
 * Rebuilds Url objects from a Parcel through the Url(Parcel) constructor, and makes empty Url
 * arrays.
 */
package com.quanorel.ingage.core.ipc.tools;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of {@link Url}.
 */
class UrlCreator implements Parcelable.Creator<Url> {

	@Override
	public Url createFromParcel(Parcel parcel) {
		return new Url(parcel);
	}

	@Override
	public Url[] newArray(int size) {
		return new Url[size];
	}
}
