/*
 * Confirm button of a delete dialog on ExpenseRecord. It dismisses the dialog, then sends a delete
 * request for one expense id. The request runs asynchronously with a waiting message, and its
 * reply goes to ExpenseRecordDeleteCallback.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

class ExpenseRecordDeleteClickListener implements View.OnClickListener {
	final ExpenseRecord	record;
	final long			expenseId;
	final Dialog		dialog;
	
	ExpenseRecordDeleteClickListener(ExpenseRecord expenseRecord, Dialog dialog, long l) {
		record = expenseRecord;
		this.dialog = dialog;
		expenseId = l;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		Url url = new Url("/mobile/expense/delete.action");
		// The single id is sent under the plural key expenseIds.
		url.putLong("expenseIds", expenseId);
		// The request carries the current user's session and parses the response as
		// JsonActionResult.
		Request request = new Request(url, new ResponseHandler(JsonActionResult.class), UserPrefs.loadUser().getSession(), 0);
		record.startAsync(R.string.waiting, new IpcResultTask(request), new ExpenseRecordDeleteCallback(this, record));
	}
}
