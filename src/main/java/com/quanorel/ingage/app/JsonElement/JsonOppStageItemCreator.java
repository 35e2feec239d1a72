/*
 * Builds JsonOppStageItem objects from a Parcel through that class's Parcel constructor and makes
 * typed arrays of them, serving as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOppStageItemCreator implements Parcelable.Creator<JsonOppStageItem> {

	@Override
	public JsonOppStageItem createFromParcel(Parcel parcel) {
		return new JsonOppStageItem(parcel);
	}

	@Override
	public JsonOppStageItem[] newArray(int i) {
		return new JsonOppStageItem[i];
	}
}
