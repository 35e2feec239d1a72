/*
 * Click handler that closes an ExpenseAccountCreate screen: it records the click with the
 * event-trace hook, then finishes the activity it was given.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseExpenseAccountListener implements View.OnClickListener {
	final ExpenseAccountCreate activity;

	CloseExpenseAccountListener(ExpenseAccountCreate create) {
		this.activity = create;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.activity.finish();
	}
}
