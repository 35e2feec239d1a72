/*
 * Passes each download progress message on to the shared DownloadNotifier and then refreshes the
 * ResourceDetail actions, so the screen's buttons follow each progress step and the end of the
 * download.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;

class DownloadProgressHandler extends Handler {
	final ResourceDetail detail;

	DownloadProgressHandler(ResourceDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		int id = msg.what;
		JsonResource res = (JsonResource) msg.obj;
		DownloadNotifier.getInstance(detail).updateNotification(id, res, null);
		detail.refreshActions();
	}
}
