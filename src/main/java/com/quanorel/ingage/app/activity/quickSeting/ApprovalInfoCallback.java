/*
 * Takes the loaded approval info, opens ApprovalCreate with it and closes QuickSetShow. Its error
 * handler shows a toast for error types 1 and 2.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalInfoCallback extends ResultHandler {

	final QuickSetShow show;

	ApprovalInfoCallback(QuickSetShow show, Context context) {
		super(context);
		this.show = show;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// Kept on QuickSetShow as well as sent in the intent under the key "index".
		show.approvalInfo = (JsonApprovalInfo) result;
		show.intent = new Intent(show, ApprovalCreate.class);
		show.intent.putExtra("index", show.approvalInfo);
		show.startActivity(show.intent);
		// Finishing after startActivity drops the quick-set screen, so going back from the
		// approval screen does not return to it.
		show.finish();
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void handleError(JsonElement result) {
		// Type 1 shows the server-error message and type 2 the connection-error message; any other
		// type shows nothing and skips onErrorHandled.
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
