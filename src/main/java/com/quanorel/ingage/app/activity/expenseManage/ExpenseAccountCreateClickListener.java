/*
 * Click handler for an expense account creation screen. A click only records the event with the
 * tracing instrumentation and does nothing else.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseAccountCreateClickListener implements View.OnClickListener {
	final ExpenseAccountCreate	expenseAccountCreate;
	
	ExpenseAccountCreateClickListener(ExpenseAccountCreate expenseAccountCreate) {
		this.expenseAccountCreate = expenseAccountCreate;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
