/*
 * Rebuilds JsonHighSeaLead objects from a Parcel by passing it to that class's Parcel constructor,
 * and allocates typed arrays of them.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 意向公海池
 */
final class HighSeaLeadCreator implements Parcelable.Creator<JsonHighSeaLead> {
	public JsonHighSeaLead createFromParcel(Parcel in) {
		return new JsonHighSeaLead(in);
	}

	public JsonHighSeaLead[] newArray(int size) {
		return new JsonHighSeaLead[size];
	}

}
