/*
 * Parcelable creator that rebuilds a JsonFZRelationEmail through its Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonFZRelationEmailCreator implements Parcelable.Creator<JsonFZRelationEmail> {

	public JsonFZRelationEmail createFromParcel(Parcel parcel) {
		return new JsonFZRelationEmail(parcel);
	}

	public JsonFZRelationEmail[] newArray(int size) {
		return new JsonFZRelationEmail[size];
	}
}
