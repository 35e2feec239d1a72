/*
 * Handles the server reply to marking all reports read. An scode of "0" shows a success toast and
 * reloads the list through onPrepareData.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 全部已读回调
 */
class MarkAllReadCallback extends ResultHandler {

	final WorkReportList list;

	MarkAllReadCallback(WorkReportList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		JsonActionResult result = (JsonActionResult) je;
		if (result.scode.equals("0")) {
			LabelUtils.makeResToast(getContext(),
					R.string.report_read_all_success, Toast.LENGTH_SHORT)
					.show();
			list.onPrepareData();
		} else {
			// Any other scode is treated as a string resource name, and the text it resolves to is
			// shown as a toast.
			LabelUtils
					.makeLabelToast(
							getContext(),
							StringResources.getStringByName(getContext(),
									result.scode), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
