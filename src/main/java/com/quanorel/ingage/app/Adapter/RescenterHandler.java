/*
 * Receives download messages and refreshes the matching download notification: message.what
 * carries the notification id and message.obj the resource.
 */
package com.quanorel.ingage.app.Adapter;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class RescenterHandler extends Handler
{
	final FeedDetailAdapter adapter;

	RescenterHandler(FeedDetailAdapter feedDetailAdapter)
	{
		adapter = feedDetailAdapter;
	}

	@Override
	public void handleMessage(Message message)
	{
		int notifyId = message.what;
		// The cast assumes every message sent here carries a JsonResource in obj.
		JsonResource resource = (JsonResource) message.obj;

		// With no adapter context no notification can be updated, so the message is dropped.
		if (adapter.context != null)
		{
			DownloadNotifier.getInstance(adapter.context).updateNotification(notifyId, resource, null);
		}
	}
}
