/*
 * Rebuilds JsonHighSeaAccounts objects from a Parcel by passing it to that class's Parcel
 * constructor, and allocates typed arrays of them.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公海账户列表
 */
final class HighSeaAccountsCreator implements Parcelable.Creator<JsonHighSeaAccounts> {

	public JsonHighSeaAccounts createFromParcel(Parcel in) {
		return new JsonHighSeaAccounts(in);
	}

	public JsonHighSeaAccounts[] newArray(int size) {
		return new JsonHighSeaAccounts[size];
	}

}
