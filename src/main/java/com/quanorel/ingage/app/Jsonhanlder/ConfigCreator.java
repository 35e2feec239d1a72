/*
 * Rebuilds SortResultForCursorList.Config objects and arrays for Parcelable; both interface
 * methods delegate to public helpers, and createConfig reads the three flags through the Config
 * parcel constructor.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigCreator implements Parcelable.Creator<SortResultForCursorList.Config> {

	@Override
	public SortResultForCursorList.Config createFromParcel(Parcel source) {
		return createConfig(source);
	}

	@Override
	public SortResultForCursorList.Config[] newArray(int size) {
		return newConfigArray(size);
	}

	public SortResultForCursorList.Config createConfig(Parcel source) {
		return new SortResultForCursorList.Config(source);
	}

	public SortResultForCursorList.Config[] newConfigArray(int size) {
		return new SortResultForCursorList.Config[size];
	}
}
