/*
 * Result handler for ApprovalListNew's summary request that stores the JsonApprovalInfo on the
 * activity. On failure, errorType 1 shows the server-error toast and errorType 2 the
 * connection-error toast; other types show nothing.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalListNewInfoCallback extends ResultHandler {
	final ApprovalListNew list;

	ApprovalListNewInfoCallback(ApprovalListNew list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		// The cast requires the parsed element to be a JsonApprovalInfo, otherwise it throws
		// ClassCastException.
		list.approvalInfo = (JsonApprovalInfo) jsonElement;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void handleError(JsonElement jsonElement) {
		if (jsonElement.errorType == 1) {
			LabelUtils.makeResToast(list, R.string.err_500, Toast.LENGTH_SHORT).show();
			onErrorHandled();
		} else if (jsonElement.errorType == 2) {
			LabelUtils.makeResToast(list, R.string.connect_err, Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}
}
