/*
 * Runs on the UI thread after images are attached. It dismisses the upload waiting dialog and
 * builds a request for the batch-add URL with the user's token and the shared multipart entity. It
 * then starts that request asynchronously with a waiting message and hands the parsed
 * JsonActionResult to SendRecordCallback.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;

class SendRecordRunnable implements Runnable {
	SendRecordRunnable(UploadImagesRunnable uploadImagesRunnable) {
		this.uploadTask = uploadImagesRunnable;
	}

	final UploadImagesRunnable uploadTask;

	@Override
	public void run() {
		uploadTask.dialog.dismiss();
		ResponseHandler handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
		Request request = new Request(uploadTask.url, handler, UserPrefs.loadUser().getToken(), 0);
		// By now the entity holds the text, location, voice and image parts added earlier in the
		// chain, so it must be attached before the request starts.
		request.multipartEntity = uploadTask.buildTask.submitTask.entity;

		uploadTask.buildTask.submitTask.record.startAsync(R.string.waiting, new IpcResultTask(request),
				new SendRecordCallback(this, uploadTask.buildTask.submitTask.record));
	}

}
