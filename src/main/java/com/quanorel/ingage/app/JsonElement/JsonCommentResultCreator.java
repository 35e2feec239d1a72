/*
 * Creates JsonCommentResult instances from a parcel and allocates typed arrays of them when
 * Android unparcels the result type.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCommentResultCreator implements Parcelable.Creator<JsonCommentResult> {
	public JsonCommentResult createFromParcel(Parcel source) {
		return new JsonCommentResult(source);
	}
	public JsonCommentResult[] newArray(int size) {
		return new JsonCommentResult[size];
	}
}
