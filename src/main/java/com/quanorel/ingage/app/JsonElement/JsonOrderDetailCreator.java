/*
 * Creator for JsonOrderDetail: createFromParcel hands the stream to the Parcel constructor, and
 * newArray allocates typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonOrderDetailCreator implements Parcelable.Creator<JsonOrderDetail> {

	@Override
	public JsonOrderDetail createFromParcel(Parcel source) {
		return new JsonOrderDetail(source);
	}

	@Override
	public JsonOrderDetail[] newArray(int size) {
		return new JsonOrderDetail[size];
	}
}
