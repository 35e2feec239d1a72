/*
 * Stores the loaded work-report info on QuickSetShow, copies out its business types and recipient,
 * then shows the report-type dialog. The daily, weekly and monthly listeners later read
 * businessTypes at indices 0, 1 and 2.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWorkReportInfo;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkReportInfoCallback extends ResultHandler {

	final QuickSetShow show;

	WorkReportInfoCallback(QuickSetShow show, Context context) {
		super(context);
		this.show = show;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		this.show.workReportInfo = (JsonWorkReportInfo) result;
		// Copied before the dialog is shown, so the report listeners find the types once it
		// appears.
		this.show.businessTypes = this.show.workReportInfo.businessTypes;
		this.show.recipient = this.show.workReportInfo.recipient;
		this.show.showWorkReportTypeDialog();
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void handleError(JsonElement result) {
		// Type 1 shows the server-error message and type 2 the connection-error message; any other
		// type shows nothing.
		if (result.errorType == 1) {
			LabelUtils.makeResToast(show, R.string.err_500, Toast.LENGTH_SHORT)
					.show();
			onErrorHandled();
		} else if (result.errorType == 2) {
			LabelUtils.makeResToast(show, R.string.connect_err,
					Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}
}
