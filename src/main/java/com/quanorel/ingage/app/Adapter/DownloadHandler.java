/*
 * Receives download progress messages, in which what is the download id and obj the resource, and
 * passes them to the shared DownloadNotifier so that download's notification is updated.
 */
package com.quanorel.ingage.app.Adapter;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class DownloadHandler extends Handler {

	final FeedViewHolder holder;
	
	DownloadHandler(FeedViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// The message's what field holds the download id, and obj must be a JsonResource or the
		// cast fails.
		int downloadId =  msg.what;
		JsonResource resource = (JsonResource) msg.obj;
		
		DownloadNotifier notifier = DownloadNotifier.getInstance(holder.userIcon.getContext());
		
		notifier.updateNotification(downloadId, resource, null);
	}
	
}
