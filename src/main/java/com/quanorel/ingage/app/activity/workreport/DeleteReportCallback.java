/*
 * Success handler for deleting a report. It flags the detail's result intent as updated, returns
 * it with RESULT_OK, shows a toast and closes the detail screen.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteReportCallback extends ResultHandler {

	final WorkReportDetail detail;

	DeleteReportCallback(WorkReportDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement je) {
		detail.resultIntent.putExtra("isUpdated", true);
		// setResult must run before finish so the calling activity receives isUpdated=true.
		detail.setResult(Activity.RESULT_OK, detail.resultIntent);
		// Any occurrence of "what" in the delete_success label is replaced by the work_report
		// label.
		Toast t = LabelUtils.makeLabelToast(
				detail,
				LabelUtils.getLabelFromApp(R.string.delete_success).replace(
						"what", LabelUtils.getTemplateString(detail,
								R.string.work_report)), Toast.LENGTH_LONG);
		t.show();
		detail.finish();
	}

	@Override
	protected void onErrorHandled() {
	}
}
