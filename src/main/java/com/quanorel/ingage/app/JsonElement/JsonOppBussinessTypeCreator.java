/*
 * Rebuilds JsonOppBussinessType objects from a Parcel through that class's Parcel constructor and
 * makes typed arrays of them, serving as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOppBussinessTypeCreator implements Parcelable.Creator<JsonOppBussinessType> {

	@Override
	public JsonOppBussinessType createFromParcel(Parcel parcel) {
		return new JsonOppBussinessType(parcel);
	}

	@Override
	public JsonOppBussinessType[] newArray(int i) {
		return new JsonOppBussinessType[i];
	}
}
