package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates JsonColorTypes instances from a parcel and allocates typed arrays of them when Android
 * unparcels the list type.
 */
final class JsonColorTypesCreator implements Parcelable.Creator<JsonColorTypes>{
	public JsonColorTypes createFromParcel(Parcel source) {
		return new JsonColorTypes(source);
	}

	public JsonColorTypes[] newArray(int size) {
		return new JsonColorTypes[size];
	}
}
