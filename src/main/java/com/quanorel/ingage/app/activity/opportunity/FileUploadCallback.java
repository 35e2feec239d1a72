/*
 * Handles the server reply to a file upload for one stage item. On an ok result, the item takes
 * the server's file name and URL and gets a new id. The screen's result is then set to RESULT_OK
 * with the opportunity detail, and the stages are redrawn. On a failed result or a handled error,
 * the sending flag and both the file and temp-file fields are reset before redrawing, so the row
 * shows no file.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOppStageItem;
import com.quanorel.ingage.app.JsonElement.JsonSaleProcessFileResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FileUploadCallback extends ResultHandler {

	final SaleProcess saleProcess;
	final JsonOppStageItem stageItem;

	FileUploadCallback(SaleProcess saleProcess, Context context, JsonOppStageItem stageItem) {
		super(context);
		this.saleProcess = saleProcess;
		this.stageItem = stageItem;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		JsonSaleProcessFileResult result = (JsonSaleProcessFileResult) jsonElement;
		if (result.isResultOk()) {
			stageItem.sending = 0;
			stageItem.fileName = result.fileName;
			stageItem.fileUrl = result.fileUrl;
			// The id comes from the clock, not from the reply, and so is positive, unlike the -1
			// written in the failure branches.
			stageItem.fileId = System.currentTimeMillis();
			Intent data = new Intent();
			data.putExtra("detail", saleProcess.opportunityDetail);
			saleProcess.setResult(Activity.RESULT_OK, data);
			saleProcess.refreshStages();
		} else {
			LabelUtils.makeLabelToast(
					saleProcess,
					StringResources.getStringByName(saleProcess,
							result.scode), Toast.LENGTH_SHORT)
					.show();
			stageItem.sending = 0;
			stageItem.fileId = -1;
			stageItem.fileName = null;
			stageItem.fileUrl = null;
			stageItem.tempFileId = -1;
			stageItem.tempFileName = null;
			stageItem.tempFileUrl = null;
			saleProcess.refreshStages();
		}
	}

	@Override
	protected void onErrorHandled() {
		stageItem.sending = 0;
		stageItem.fileId = -1;
		stageItem.fileName = null;
		stageItem.fileUrl = null;
		stageItem.tempFileId = -1;
		stageItem.tempFileName = null;
		stageItem.tempFileUrl = null;
		saleProcess.refreshStages();
	}

}
