/*
 * Parcelable creator that rebuilds a JsonFZRelationEmails through its Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonFZRelationEmailsCreator implements Parcelable.Creator<JsonFZRelationEmails> {

	public JsonFZRelationEmails createFromParcel(Parcel parcel) {
		return new JsonFZRelationEmails(parcel);
	}

	public JsonFZRelationEmails[] newArray(int size) {
		return new JsonFZRelationEmails[size];
	}
}
