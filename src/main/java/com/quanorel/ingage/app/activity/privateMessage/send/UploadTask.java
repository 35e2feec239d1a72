package com.quanorel.ingage.app.activity.privateMessage.send;

import android.os.AsyncTask;

import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;

/**
 * Sends a multipart request in the background. Parts go into entity; while it is written,
 * AsyncProgressListener turns the bytes sent into whole percents of contactParams (the body size)
 * and hands them to onProgressUpdate.
 */
class UploadTask extends AsyncTask<Request, Integer, String> {
	final ProgressMultipartEntity entity = new ProgressMultipartEntity(new AsyncProgressListener(this));
	long contactParams;

	@Override
	protected String doInBackground(Request... requests) {
		requests[0].multipartEntity = entity;
		contactParams = entity.getContentLength();
		return HttpConnectionUtils.executeRequest(requests[0]);
	}

	void publishProgress(Integer percent) {
		super.publishProgress(percent);
	}
}
