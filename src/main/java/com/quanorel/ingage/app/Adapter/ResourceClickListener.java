/*
 * Starts a download of one resource when its view is clicked. It passes the adapter's handler to
 * the DownloadNotifier so that the notifier can post messages back to the adapter.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

/**
 * 点击下载的监听
 */
class ResourceClickListener implements View.OnClickListener {
	final FeedAdapter owner;
	final DownloadNotifier listener;
	final JsonResource resource;

	ResourceClickListener(FeedAdapter owner, DownloadNotifier listener,
			JsonResource resource) {
		this.owner = owner;
		this.listener = listener;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		listener.startDownload(resource, owner.handler);
	}
}
