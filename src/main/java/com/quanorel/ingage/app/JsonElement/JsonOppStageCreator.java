/*
 * Supplies JsonOppStage instances from a Parcel through that class's Parcel constructor and makes
 * typed arrays of them, as its CREATOR.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOppStageCreator implements Parcelable.Creator<JsonOppStage> {

	@Override
	public JsonOppStage createFromParcel(Parcel parcel) {
		return new JsonOppStage(parcel);
	}

	@Override
	public JsonOppStage[] newArray(int i) {
		return new JsonOppStage[i];
	}
}
