/*
 * Creates JsonCollections instances from a parcel and allocates typed arrays of them when Android
 * unparcels the list type.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCollectionsCreator implements Parcelable.Creator<JsonCollections> {
	public JsonCollections createFromParcel(Parcel source) {
		return new JsonCollections(source);
	}

	public JsonCollections[] newArray(int size) {
		return new JsonCollections[size];
	}
}
