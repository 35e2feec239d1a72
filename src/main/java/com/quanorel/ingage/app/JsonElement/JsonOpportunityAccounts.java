package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account named by a search reply's "accounts" map, keyed by its id.
 */
public class JsonOpportunityAccounts extends JsonIdName {

	public static final Parcelable.Creator<JsonOpportunityAccounts> CREATOR = new Parcelable.Creator<JsonOpportunityAccounts>() {
		@Override
		public JsonOpportunityAccounts createFromParcel(Parcel source) {
			return new JsonOpportunityAccounts(source);
		}

		@Override
		public JsonOpportunityAccounts[] newArray(int size) {
			return new JsonOpportunityAccounts[size];
		}
	};

	public JsonOpportunityAccounts() {
	}

	JsonOpportunityAccounts(Parcel in) {
		super(in);
	}
}
