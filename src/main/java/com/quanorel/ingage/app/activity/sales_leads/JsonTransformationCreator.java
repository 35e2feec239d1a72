/*
 * Parcelable creator for JsonTransformation. It rebuilds an instance through its Parcel
 * constructor and allocates typed arrays of it.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonTransformationCreator implements Parcelable.Creator<JsonTransformation> {

	@Override
	public JsonTransformation createFromParcel(Parcel source) {
		return new JsonTransformation(source);
	}

	@Override
	public JsonTransformation[] newArray(int size) {
		return new JsonTransformation[size];
	}
}
