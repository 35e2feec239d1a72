/*
 * Parcelable list of opportunity items whose parsing and parceling all come from JsonItems.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonOpportunityItems extends JsonItems {

	/**
	 * Restores the parent's fields, and is used by CREATOR.
	 */
	public JsonOpportunityItems(Parcel source) {
		readParcel(source);
	}

	public JsonOpportunityItems() {

	}

	public static final Parcelable.Creator<JsonOpportunityItems> CREATOR = new Parcelable.Creator<JsonOpportunityItems>() {

		@Override
		public JsonOpportunityItems createFromParcel(Parcel source) {
			return new JsonOpportunityItems(source);
		}

		@Override
		public JsonOpportunityItems[] newArray(int size) {
			return new JsonOpportunityItems[size];
		}
	};
}
