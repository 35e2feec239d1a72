/*
 * Opens the image picker with its first flag false for the record's pictures. The last flag is
 * false only for camera-only permission on account record types, and true otherwise.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class GalleryPickRunnable implements Runnable {
	GalleryPickRunnable(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void run() {
		if (JsonMenuPermission.cameraOnly() && QuickSignRecord.isAccountRecordType(record.categoryId)) {
			ImagesActivity.pickImages(record, record.pictures,false,false);
		} else {
			ImagesActivity.pickImages(record, record.pictures,false,true);
		}
	}
}
