/*
 * Pull-to-refresh handler for the account list: each refresh gesture calls loadAccounts on the
 * owning ExpenseList.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.core.widget.ManualListView;

class ExpenseListAccountRefreshListener implements ManualListView.OnRefreshListener {
	final ExpenseList	expenseList;
	
	ExpenseListAccountRefreshListener(ExpenseList expenseList) {
		this.expenseList = expenseList;
	}
	
	@Override
	public void onRefresh() {
		expenseList.loadAccounts();
	}
}
