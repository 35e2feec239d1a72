/*
 * Handles the approval summary response for ApprovalList. It stores the result on the list and
 * shows the right button only when the user has subordinates. Outside search and entity mode it
 * also copies the three counts into the list fields and the waiting badge. Server and connection
 * failures each show a toast.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalInfo;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalInfoCallback extends ResultHandler {
	final ApprovalList list;

	ApprovalInfoCallback(ApprovalList list, Context context) {
		super(context);
		this.list = list;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		// The cast assumes the request parses into JsonApprovalInfo; any other element type throws
		// ClassCastException here.
		list.approvalInfo = (JsonApprovalInfo) jsonElement;
		if (list.approvalInfo.hasSubUser) {
			list.rightButton.setVisibility(View.VISIBLE);
		} else {
			list.rightButton.setVisibility(View.GONE);
		}

		// Counts are applied only when both searchUrl and entityUrl are null. The mapping is
		// rejectCount to mineLoaded, waitOtherCount to othersLoaded and waitMeCount to
		// subordinatesLoaded.
		if (null == list.searchUrl && null == list.entityUrl) {
			list.mineLoaded = list.approvalInfo.rejectCount;
			list.othersLoaded = list.approvalInfo.waitOtherCount;
			list.subordinatesLoaded = list.approvalInfo.waitMeCount;
			// The badge view gets the same number twice, once through updateBadge and once by
			// direct setText, so a waitMeCount of 5 shows "5".
			list.updateBadge(list.subordinatesLoaded,
					list.findViewById(R.id.other_waiting_count));
			((TextView) list.findViewById(R.id.other_waiting_count))
					.setText(list.subordinatesLoaded + "");
		}
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void handleError(JsonElement jsonElement) {
		// errorType 1 shows the server-error toast and 2 the connection-error toast; any other
		// type shows nothing.
		if (jsonElement.errorType == 1) {
			LabelUtils.makeResToast(list, R.string.err_500, Toast.LENGTH_SHORT).show();
			onErrorHandled();
		} else if (jsonElement.errorType == 2) {
			LabelUtils.makeResToast(list, R.string.connect_err, Toast.LENGTH_SHORT).show();
			onErrorHandled();
		}
	}
}
