package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the expense account form from the expense list.
 */
class ExpenseListCreateClickListener implements View.OnClickListener {
	final ExpenseList	expenseList;
	
	ExpenseListCreateClickListener(ExpenseList expenseList) {
		this.expenseList = expenseList;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent create = new Intent(expenseList, ExpenseAccountCreate.class);
		create.putExtra("items", true);
		// The "items" flag is set to true, and the result comes back to ExpenseList under request
		// code 77.
		expenseList.startActivityForResult(create, 77);
	}
}
