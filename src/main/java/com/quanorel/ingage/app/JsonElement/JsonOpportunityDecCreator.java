/*
 * Rebuilds JsonOpportunityDec from a Parcel through that class's Parcel constructor and makes
 * typed arrays of it, serving as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOpportunityDecCreator implements Parcelable.Creator<JsonOpportunityDec> {

	@Override
	public JsonOpportunityDec createFromParcel(Parcel parcel) {
		return new JsonOpportunityDec(parcel);
	}

	@Override
	public JsonOpportunityDec[] newArray(int i) {
		return new JsonOpportunityDec[i];
	}
}
