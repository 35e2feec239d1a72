/*
 * Parcelable creator for JsonLeads. It rebuilds an instance through the Parcel constructor and
 * allocates typed arrays.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonLeadsCreator implements Parcelable.Creator<JsonLeads> {

	@Override
	public JsonLeads createFromParcel(Parcel source) {
		return new JsonLeads(source);
	}

	@Override
	public JsonLeads[] newArray(int size) {
		return new JsonLeads[size];
	}
	
}
