/*
 * Receives download messages and forwards them to the DownloadNotifier built from the adapter's
 * context. msg.what carries the position and msg.obj the resource. Once that context is null, the
 * message is dropped.
 */
package com.quanorel.ingage.app.Adapter;

import android.os.Handler;
import android.os.Message;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

/**
 * 更新下载通知状态
 */
class ResourceMessageHandler extends Handler {
	final FeedAdapter owner;
	
	ResourceMessageHandler(FeedAdapter owner){
		this.owner=owner;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		final int position = msg.what;
		JsonResource res = (JsonResource) msg.obj;
		if (owner.context == null)
			return;		
		DownloadNotifier.getInstance(owner.context)
		.updateNotification(position, res, null);
	}
};
