/*
 * Creates JsonColleagues instances from a parcel and allocates typed arrays of them when Android
 * unparcels the list type.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonColleaguesCreator implements Parcelable.Creator<JsonColleagues> {

	public JsonColleagues createFromParcel(Parcel source) {
		return new JsonColleagues(source);
	}

	public JsonColleagues[] newArray(int size) {
		return new JsonColleagues[size];
	}

}
