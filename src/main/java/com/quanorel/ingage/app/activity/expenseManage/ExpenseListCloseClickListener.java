package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseListCloseClickListener implements android.view.View.OnClickListener {
	final ExpenseList	expenseList;
	
	ExpenseListCloseClickListener(ExpenseList expenseList) {
		this.expenseList = expenseList;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Closes the list without calling setResult, so a caller receives RESULT_CANCELED.
		expenseList.finish();
	}
}
