/*
 * Starts a resource download when a resource entry in the feed detail list is clicked, handing the
 * resource and the adapter's handler to the download notifier.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class RescenterClickListener implements View.OnClickListener
{
	final FeedDetailAdapter adapter;
	final DownloadNotifier listener;
	final JsonResource resource;

	RescenterClickListener(FeedDetailAdapter feedDetailAdapter, DownloadNotifier callbackListener, JsonResource resource1)
	{
		adapter = feedDetailAdapter;
		listener = callbackListener;
		resource = resource1;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		// The adapter's handler goes along with the resource, which lets the download send
		// messages back to it.
		this.listener.startDownload(resource, adapter.handler);
	}
}
