/*
 * Dialog button listener that only records the click; the form and its data stay as they were.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseSaveDialogCancelListener implements View.OnClickListener {
	final ExpenseAccountSaveCallback callback;

	ExpenseSaveDialogCancelListener(ExpenseAccountSaveCallback saveCallback) {
		this.callback = saveCallback;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
