/*
 * Runs on the background thread started by BuildUploadRunnable. It adds each selected picture path
 * to the shared multipart entity as an "imgFile" part, then posts SendRecordRunnable to the UI
 * thread, which dismisses the waiting dialog and sends the request.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.ProgressDialog;

import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.core.ipc.tools.Url;

class UploadImagesRunnable implements Runnable {
	UploadImagesRunnable(BuildUploadRunnable buildUploadRunnable, ProgressDialog dialog1, Url url) {
		this.buildTask = buildUploadRunnable;
		this.dialog = dialog1;
		this.url = url;
	}

	final ProgressDialog dialog;
	final Url url;
	final BuildUploadRunnable buildTask;

	@Override
	public void run() {
		// A null or empty picture list adds no image parts, and the request is still sent.
		if (buildTask.submitTask.record.pictures != null && !buildTask.submitTask.record.pictures.isEmpty()) {
			for (int i = 0; i < buildTask.submitTask.record.pictures.size(); i++) {
				ImagesActivity.addImagePart(buildTask.submitTask.record, buildTask.submitTask.entity,"imgFile", buildTask.submitTask.record.pictures.get(i).path);
			}
		}
		buildTask.submitTask.record.runOnUiThread(new SendRecordRunnable(this));
	}

}
