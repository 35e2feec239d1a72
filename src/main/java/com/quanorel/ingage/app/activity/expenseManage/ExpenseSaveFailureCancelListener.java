/*
 * Failure-dialog button listener that only records the click and leaves the unsaved form
 * untouched.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseSaveFailureCancelListener implements View.OnClickListener {
	final ExpenseAccountSaveCallback callback;

	ExpenseSaveFailureCancelListener(ExpenseAccountSaveCallback saveCallback) {
		this.callback = saveCallback;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
