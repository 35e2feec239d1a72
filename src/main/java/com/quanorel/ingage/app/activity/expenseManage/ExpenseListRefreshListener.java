/*
 * Pull-to-refresh handler for the expense list: each refresh gesture calls loadExpenses on the
 * owning ExpenseList.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.core.widget.ManualListView;

class ExpenseListRefreshListener implements ManualListView.OnRefreshListener {
	final ExpenseList	expenseList;
	
	ExpenseListRefreshListener(ExpenseList expenseList) {
		this.expenseList = expenseList;
	}
	
	@Override
	public void onRefresh() {
		expenseList.loadExpenses();
	}
}
