/*
 * Parcelable creator for JsonIndividualYuanxi, found through the CREATOR field when the parent's
 * readArrayList rebuilds each child.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonIndividualYuanxiCreator implements Parcelable.Creator<JsonIndividualYuanxi> {
	public JsonIndividualYuanxi createFromParcel(Parcel in) {
		return new JsonIndividualYuanxi(in);
	}

	public JsonIndividualYuanxi[] newArray(int size) {
		return new JsonIndividualYuanxi[size];
	}
}
