/*
 * Start of the submit chain: it holds the activity, the progress dialog to dismiss, the multipart
 * entity to fill and an optional title. It can run off the UI thread because it only posts
 * BuildUploadRunnable there. Later steps read these fields through their back references.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.ProgressDialog;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.apache.http.entity.mime.MultipartEntity;

class SubmitRecordRunnable implements Runnable {
	SubmitRecordRunnable(QuickSignRecord mainActivity, ProgressDialog dismiss, MultipartEntity multipartEntity, JsonElementTitle jsonElementTitle) {
		this.record = mainActivity;
		this.dialog = dismiss;
		this.entity = multipartEntity;
		this.title = jsonElementTitle;
	}

	final QuickSignRecord record;
	final ProgressDialog dialog;
	final MultipartEntity entity;
	/**
	 * May be null; SendRecordCallback opens the object screen only when it is set.
	 */
	final JsonElementTitle title;

	@Override
	public void run() {
		record.runOnUiThread(new BuildUploadRunnable(this));
	}
}
