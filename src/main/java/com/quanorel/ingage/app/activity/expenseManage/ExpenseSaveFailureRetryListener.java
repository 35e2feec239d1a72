/*
 * Failure-dialog button listener that records the click and calls submitForm on the
 * ExpenseAccountCreate of its save callback.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseSaveFailureRetryListener implements View.OnClickListener {
	final ExpenseAccountSaveCallback callback;

	ExpenseSaveFailureRetryListener(ExpenseAccountSaveCallback saveCallback) {
		this.callback = saveCallback;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.callback.activity.submitForm();
	}
}
