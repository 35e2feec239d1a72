/*
 * Hooks ExpenseListForSelect into a ManualListView's pull-to-refresh. It keeps only the activity
 * passed to the constructor and forwards every refresh callback to it.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.core.widget.ManualListView;

class ExpenseListForSelectRefreshListener implements ManualListView.OnRefreshListener {
	final ExpenseListForSelect	expenseListForSelect;
	
	ExpenseListForSelectRefreshListener(ExpenseListForSelect expenseListForSelect) {
		this.expenseListForSelect = expenseListForSelect;
	}
	
	@Override
	public void onRefresh() {
		// The refresh gesture reloads expenses through loadExpenses.
		expenseListForSelect.loadExpenses();
	}
}
