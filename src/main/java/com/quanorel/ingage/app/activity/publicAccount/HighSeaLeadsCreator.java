/*
 * Rebuilds JsonHighSeaLeads objects from a Parcel by passing it to that class's Parcel
 * constructor, and allocates typed arrays of them.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 意向公海池列表
 */
final class HighSeaLeadsCreator implements Parcelable.Creator<JsonHighSeaLeads> {

	public JsonHighSeaLeads createFromParcel(Parcel in) {
		return new JsonHighSeaLeads(in);
	}

	public JsonHighSeaLeads[] newArray(int size) {
		return new JsonHighSeaLeads[size];
	}

}
