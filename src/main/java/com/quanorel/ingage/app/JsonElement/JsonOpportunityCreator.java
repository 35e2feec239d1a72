/*
 * Recreates JsonOpportunity objects from a Parcel through that class's Parcel constructor and
 * makes typed arrays of them, serving as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOpportunityCreator implements Parcelable.Creator<JsonOpportunity> {

	@Override
	public JsonOpportunity createFromParcel(Parcel parcel) {
		return new JsonOpportunity(parcel);
	}

	@Override
	public JsonOpportunity[] newArray(int i) {
		return new JsonOpportunity[i];
	}
}
