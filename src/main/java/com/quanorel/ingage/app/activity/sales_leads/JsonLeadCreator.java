/*
 * Parcelable creator for JsonLead. It rebuilds an instance through the Parcel constructor and
 * allocates typed arrays.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonLeadCreator implements Parcelable.Creator<JsonLead> {

	@Override
	public JsonLead createFromParcel(Parcel source) {
		return new JsonLead(source);
	}

	@Override
	public JsonLead[] newArray(int size) {
		return new JsonLead[size];
	}
	
}
