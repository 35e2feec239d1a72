/*
 * Handles a tap on a row's attached file. It builds a resource descriptor from the row item's file
 * name, URL and id. If the file opener reports that this resource is already downloaded, the file
 * is opened at once. Otherwise a confirm/cancel dialog asks whether to download it, and confirming
 * passes the same descriptor to FileDownloadConfirmListener.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.FileOpener;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class FileDownloadListener implements View.OnClickListener {

	final SaleProcess.StageViewHolder.ItemViewHolder row;

	@SuppressWarnings("unused")
	final SaleProcess.StageViewHolder section;

	FileDownloadListener(SaleProcess.StageViewHolder.ItemViewHolder row, SaleProcess.StageViewHolder section) {
		this.row = row;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		JsonResource resource = new JsonResource();
		resource.name = row.item.fileName;
		resource.url = row.item.fileUrl;
		resource.id = row.item.fileId;
		// The item carries no size, so size is zero here, and the prompt below uses the message
		// template that has no size in it.
		resource.size = 0;
		if (FileOpener.isDownloaded(row.stageHolder.saleProcess, resource)) {
			FileOpener
					.openFile(row.stageHolder.saleProcess, resource);
		} else {
			String dialogTitle = LabelUtils.getLabelFromApp(R.string.download_file);
			// The literal text "file_name" in the template is replaced with the resource name.
			String message = LabelUtils.getTemplateString(row.stageHolder.saleProcess,
							R.string.download_file_message_without_size)
							.replace("file_name", resource.name);
			String confirmBtn = LabelUtils.getLabelFromApp(R.string.confirm);
			String cancelBtn = LabelUtils.getLabelFromApp(R.string.cancel);
			UiHelper.showTwoButtonDialog(row.stageHolder.saleProcess, dialogTitle, message,
					confirmBtn, cancelBtn, new FileDownloadConfirmListener(this, resource));
		}
	}

}
