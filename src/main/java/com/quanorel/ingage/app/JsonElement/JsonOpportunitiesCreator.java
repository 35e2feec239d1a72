/*
 * Rebuilds JsonOpportunities from a Parcel through that class's Parcel constructor and creates
 * typed arrays of it, acting as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOpportunitiesCreator implements Parcelable.Creator<JsonOpportunities> {

	@Override
	public JsonOpportunities createFromParcel(Parcel parcel) {
		return new JsonOpportunities(parcel);
	}

	@Override
	public JsonOpportunities[] newArray(int i) {
		return new JsonOpportunities[i];
	}
}
