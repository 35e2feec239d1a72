/*
 * Opens the image picker with its first flag true for the record's pictures. The last flag is
 * false only when the menu permission is camera-only and the category is an account record type;
 * otherwise it is true.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class CameraPickRunnable implements Runnable {
	CameraPickRunnable(QuickSignRecord mainActivity) {
		this.record = mainActivity;
	}

	final QuickSignRecord record;

	@Override
	public void run() {
		if (JsonMenuPermission.cameraOnly() && QuickSignRecord.isAccountRecordType(record.categoryId)) {
			ImagesActivity.pickImages(record, record.pictures,true,false);
		} else {
			ImagesActivity.pickImages(record, record.pictures,true,true);
		}
	}
}
