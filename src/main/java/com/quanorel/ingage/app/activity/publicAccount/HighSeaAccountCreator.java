/*
 * Rebuilds JsonHighSeaAccount objects from a Parcel by passing it to that class's Parcel
 * constructor, and allocates typed arrays of them.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公海账户详情
 */
final class HighSeaAccountCreator implements Parcelable.Creator<JsonHighSeaAccount> {
	public JsonHighSeaAccount createFromParcel(Parcel in) {
		return new JsonHighSeaAccount(in);
	}

	public JsonHighSeaAccount[] newArray(int size) {
		return new JsonHighSeaAccount[size];
	}

}
