/*
 * Handles the server reply to a report edit on the detail screen. An scode of "0" counts as
 * success. It then shows a success toast, puts isUpdated=true on the shared result intent and sets
 * RESULT_OK, so the screen that opened this one receives the change. Any other scode shows the
 * report_read toast instead.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EditReportCallback extends ResultHandler {
	final WorkReportDetail detail;

	EditReportCallback(WorkReportDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement data) {
		JsonActionResult result = (JsonActionResult) data;
		// Calling equals on scode requires that it is non-null.
		if (result.scode.equals("0")) {
			LabelUtils.makeResToast(getContext(), R.string.edit_success, Toast.LENGTH_SHORT).show();
			if (!TextUtils.isEmpty(detail.updateUrl.get("content"))) {
			}
			if (!TextUtils.isEmpty(detail.updateUrl.get("plan"))) {
			}
			// The result intent is the activity's own field, so this flag stays on it until the
			// activity hands its result back.
			detail.resultIntent.putExtra("isUpdated", true);
			detail.setResult(Activity.RESULT_OK, detail.resultIntent);
		} else {
			LabelUtils.makeResToast(getContext(), R.string.report_read, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
