/*
 * A raw Parcelable.Creator for User: createFromParcel and newArray hand off to typed helpers that
 * call the package-private User(Parcel) constructor and allocate User arrays.
 */
package com.quanorel.ingage.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserParcelCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return createUser(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newUserArray(size);
	}

	public User createUser(Parcel in) {
		return new User(in);
	}

	public User[] newUserArray(int size) {
		return new User[size];
	}
}
