/*
 * Rebuilds JsonOppMustItems from a Parcel through that class's Parcel constructor and allocates
 * typed arrays of it, serving as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOppMustItemsCreator implements Parcelable.Creator<JsonOppMustItems>{

	@Override
	public JsonOppMustItems createFromParcel(Parcel parcel) {
		return new JsonOppMustItems(parcel);
	}

	@Override
	public JsonOppMustItems[] newArray(int i) {
		return new JsonOppMustItems[i];
	}

}
