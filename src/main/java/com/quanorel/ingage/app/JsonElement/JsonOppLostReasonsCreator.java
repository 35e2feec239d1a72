/*
 * Creates JsonOppLostReasons instances from a Parcel through that class's Parcel constructor and
 * makes typed arrays of them, acting as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOppLostReasonsCreator implements Parcelable.Creator<JsonOppLostReasons> {

	@Override
	public JsonOppLostReasons createFromParcel(Parcel parcel) {
		return new JsonOppLostReasons(parcel);
	}

	@Override
	public JsonOppLostReasons[] newArray(int i) {
		return new JsonOppLostReasons[i];
	}
}
