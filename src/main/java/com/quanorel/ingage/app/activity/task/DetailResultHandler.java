/*
 * Receives download progress messages for the task detail screen and passes them to the shared
 * DownloadNotifier. Each message carries the resource id in what and a JsonResource in obj.
 */
package com.quanorel.ingage.app.activity.task;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class DetailResultHandler extends Handler
{
	final TaskDetail detail;

	DetailResultHandler(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg)
	{
		int	resouceId = msg.what;
		JsonResource mResource = (JsonResource) msg.obj;
		// The notifier instance comes from getInstance with the detail activity as context, and
		// the third argument is passed as null.
		DownloadNotifier.getInstance(detail).updateNotification(resouceId, mResource,
				null);
	}
}
