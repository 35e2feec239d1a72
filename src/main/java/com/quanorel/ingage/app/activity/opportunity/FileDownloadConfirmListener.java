/*
 * Confirm button of the download prompt: starts downloading the given resource through the
 * download notifier for the sale-process screen, and passes along that screen's handler.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.activity.rescenter.DownloadNotifier;

class FileDownloadConfirmListener implements View.OnClickListener {

	final FileDownloadListener downloadListener;
	final JsonResource resource;

	FileDownloadConfirmListener(FileDownloadListener downloadListener,
			JsonResource resource) {
		this.downloadListener = downloadListener;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The resource is the one that FileDownloadListener built from the row's file fields.
		DownloadNotifier.getInstance(downloadListener.row.stageHolder.saleProcess).startDownload(
				resource, downloadListener.row.stageHolder.saleProcess.handler);
	}

}
