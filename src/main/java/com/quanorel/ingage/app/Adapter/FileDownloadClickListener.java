/*
 * Confirm-button listener for the file download dialog: it starts downloading the resource and
 * gives the notifier the holder's handler, so progress messages update that download's
 * notification.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class FileDownloadClickListener implements View.OnClickListener {
	final FeedViewHolder holder;
	final JsonResource resource;
	final DownloadNotifier downloader;
	FileDownloadClickListener(FeedViewHolder holder, DownloadNotifier downloader, JsonResource resource) {
		this.holder = holder;
		this.downloader = downloader;
		this.resource = resource;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		downloader.startDownload(resource, holder.handler);
	}
}
