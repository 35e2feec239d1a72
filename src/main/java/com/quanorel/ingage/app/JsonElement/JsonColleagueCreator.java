/*
 * Rebuilds JsonColleague objects from a parcel and allocates typed arrays of them for Android's
 * Parcelable machinery.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonColleagueCreator implements Parcelable.Creator<JsonColleague> {
	public JsonColleague createFromParcel(Parcel in) {
		return new JsonColleague(in);
	}

	public JsonColleague[] newArray(int size) {
		return new JsonColleague[size];
	}
}
