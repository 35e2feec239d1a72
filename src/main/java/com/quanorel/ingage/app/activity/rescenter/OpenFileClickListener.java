/*
 * Opens the downloaded resource when the user confirms the dialog that DownloadNotifier shows
 * after a download completes, using the notifier's stored application context.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;

class OpenFileClickListener implements View.OnClickListener {
	final DownloadNotifier notifier;
	final JsonResource resource;
	OpenFileClickListener(DownloadNotifier notifier, JsonResource resource) {
		this.notifier = notifier;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		FileOpener.openFile(notifier.context, resource);
	}
}
