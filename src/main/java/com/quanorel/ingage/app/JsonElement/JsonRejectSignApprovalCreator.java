/*
 * Rebuilds JsonRejectSignApproval instances from a Parcel through its package-private constructor,
 * and sizes typed arrays for Android.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonRejectSignApprovalCreator implements Parcelable.Creator<JsonRejectSignApproval> {

	@Override
	public JsonRejectSignApproval createFromParcel(Parcel source) {
		return new JsonRejectSignApproval(source);
	}

	@Override
	public JsonRejectSignApproval[] newArray(int size) {
		return new JsonRejectSignApproval[size];
	}

}
