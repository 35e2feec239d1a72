/*
 * Rebuilds a FileTraversal from a parcel by reading the folder name and then the picture list, so
 * whatever writes the parcel must use that same order.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.os.Parcel;
import android.os.Parcelable;

final class FileTraversalCreator implements Parcelable.Creator<FileTraversal> {

	@Override
	public FileTraversal createFromParcel(Parcel in) {
		FileTraversal traversal = new FileTraversal();
		traversal.folder = in.readString();
		traversal.pictures = in.readArrayList(FileTraversal.class.getClassLoader());
		return traversal;
	}

	@Override
	public FileTraversal[] newArray(int size) {
		return null;
	}
}
