/*
 * Parcelable creator for ScanModel. Each overridden method forwards to a public helper, which
 * builds the model through ScanModel's Parcel constructor or allocates a typed array.
 */
package com.quanorel.ingage.app.activity.scan;

import android.os.Parcel;
import android.os.Parcelable;

final class ScanModelCreator implements Parcelable.Creator {
	@Override
	public ScanModel createFromParcel(Parcel source) {
		return createModel(source);
	}
	
	public ScanModel createModel(Parcel source) {
		return new ScanModel(source);
	}

	@Override
	public ScanModel[] newArray(int size) {
		return createArray(size);
	}
	
	public ScanModel[] createArray(int size) {
		return new ScanModel[size];
	}
}
