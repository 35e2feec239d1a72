/*
 * Handles the reply to a cancel-approval request started by CancelApprovalClickListener. On an OK
 * result it reloads the expense account detail through the listener's activity.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CancelApprovalCallback extends ResultHandler {

	final CancelApprovalClickListener owner;

	CancelApprovalCallback(CancelApprovalClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(JsonElement elm) {
		JsonActionResult result = (JsonActionResult) elm;
		if (result.isResultOk()) {
			// The reload makes the screen show the state left after cancelling.
			owner.detail.loadDetail();
		}
	}

	@Override
	protected void onErrorHandled() {

	}

}
