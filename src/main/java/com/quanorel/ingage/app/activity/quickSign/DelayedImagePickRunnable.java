/*
 * Opens the image picker for the record's pictures with flags true and false.
 * SignRecordClickListener posts it 100 ms after hiding the keyboard.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

class DelayedImagePickRunnable implements Runnable {
	DelayedImagePickRunnable(SignRecordClickListener signRecordClickListener) {
		this.clickListener = signRecordClickListener;
	}

	final SignRecordClickListener clickListener;

	@Override
	public void run() {
		ImagesActivity.pickImages(clickListener.record, clickListener.record.pictures, true, false);
	}
}
