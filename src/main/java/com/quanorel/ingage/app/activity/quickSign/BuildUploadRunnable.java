/*
 * Runs on the UI thread to fill the multipart entity carried by SubmitRecordRunnable with the
 * record's text, its location and an optional voice file, then builds the batch-add request URL.
 * It dismisses the first progress dialog and shows a non-cancelable waiting dialog. It then hands
 * the URL and that dialog to UploadImagesRunnable on a new thread, which attaches images and
 * continues to SendRecordRunnable. The entity is shared and mutated along this chain, so parts
 * added here come before the image parts.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.TextBodyFactory;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.content.FileBody;

class BuildUploadRunnable implements Runnable {
	BuildUploadRunnable(SubmitRecordRunnable submitRecordRunnable) {
		this.submitTask = submitRecordRunnable;
	}

	final SubmitRecordRunnable submitTask;

	@Override
	public void run() {
		submitTask.dialog.dismiss();
		String content = submitTask.record.editText.getText().toString();
		// An empty text box falls back to the sign-in template, so the content part always has
		// text.
		if (TextUtils.isEmpty(content)) {
			content = LabelUtils.getTemplateString(submitTask.record,R.string.sign_in_here);
		}
		try {
			submitTask.entity.addPart("content", TextBodyFactory.createTextBody(content));
			if (submitTask.record.location != null) {
				// Location coordinates are stored as integer micro-degrees, and dividing by
				// 1000000d turns them back into decimal degrees, e.g. 31230416 becomes
				// "31.230416".
				submitTask.entity.addPart("longitude", TextBodyFactory.createTextBody(submitTask.record.location.longitude / 1000000d + ""));
				submitTask.entity.addPart("latitude", TextBodyFactory.createTextBody(submitTask.record.location.latitude / 1000000d + ""));
				submitTask.entity.addPart("location", TextBodyFactory.createTextBody(submitTask.record.location.address));
				submitTask.entity.addPart("locationDetail", TextBodyFactory.createTextBody(submitTask.record.location.name));
			}
		} catch (UnsupportedEncodingException e1) {
			// An encoding failure is only logged; the remaining parts are still added and the
			// request still goes out.
			e1.printStackTrace();
		}
		// The voice file and its length in seconds are sent only when a recording path exists.
		if (!TextUtils.isEmpty(submitTask.record.voicePath)) {
			File file = new File(submitTask.record.voicePath);
			FileBody fileBody = new FileBody(file);
			submitTask.entity.addPart("mvoice", fileBody);
			try {
				submitTask.entity.addPart("duration", TextBodyFactory.createTextBody(submitTask.record.recordSeconds + ""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		Url url = new Url("/mobile/activity-record-new/multiAdd-batch.action");
		// When contacts are selected, their ids are joined with commas, the trailing comma is
		// removed (ids 7 and 9 give "7,9") and system id 518 is sent. Otherwise the single chosen
		// account id is sent with system id 510.
		if (submitTask.record.selectedContacts.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < submitTask.record.selectedContacts.size(); i++) {
				JsonElementTitle title = submitTask.record.selectedContacts.get(i);
				buffer.append(title.id).append(",");
			}
			url.putInt("arSystemId", 518);
			url.put("arItemIds", buffer.substring(0, buffer.length() - 1));
		} else {
			url.putInt("arSystemId", 510);
			url.putLong("arItemIds", submitTask.record.accountId);
		}
		url.put("activityTypeId", submitTask.record.activityTypeId);
		// A zero stamp is replaced with the current time in milliseconds and kept on the record,
		// so later submits from the same screen reuse that feedStamp.
		if (submitTask.record.previousAccountId == 0) {
			submitTask.record.previousAccountId = System.currentTimeMillis();
		}
		if (submitTask.record.previousAccountId != 0) {
			url.putLong("feedStamp", submitTask.record.previousAccountId);
		}

		final ProgressDialog dialog1 = ProgressDialog.show(submitTask.record, null, LabelUtils.getLabelFromApp(R.string.waiting));
		dialog1.setCancelable(false);
		new Thread(new UploadImagesRunnable(this, dialog1, url)).start();
	}

}
