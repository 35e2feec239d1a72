/*
 * On click, sends a cancel-approval request for the expense account in the detail activity,
 * identified by belongId, objectId, objectName and entityTypeId of its loaded detail. The request
 * runs asynchronously with the user's token and a waiting label. CancelApprovalCallback reloads
 * the detail when the server reports success.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class CancelApprovalClickListener implements View.OnClickListener {

	final ExpenseAccountDetail detail;

	CancelApprovalClickListener(ExpenseAccountDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Url url = new Url("/mobile/approval/cancel-approval.action");

		// These fields are read at click time, so expenseAccountDetail must already be loaded.
		url.putLong("belongId", detail.expenseAccountDetail.belongId);
		url.putLong("objectId", detail.expenseAccountDetail.objectId);
		url.put("objectName", detail.expenseAccountDetail.objectName);
		url.putInt("entityTypeId", detail.expenseAccountDetail.entityTypeId);


		ResponseHandler handler = new ResponseHandler(JsonActionResult.class);

		Request request = new Request(url, handler, UserPrefs
				.loadUser().getToken(), 0);

		// The activity serves as the async host and as the callback's Context.
		detail.startAsync(R.string.waiting, new IpcResultTask(
				request), new CancelApprovalCallback(this,
						detail));
	}
}
