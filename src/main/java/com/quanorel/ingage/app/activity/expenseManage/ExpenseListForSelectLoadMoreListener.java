package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.core.widget.ManualListView;

class ExpenseListForSelectLoadMoreListener implements ManualListView.OnRefreshListener {
	final ExpenseListForSelect	expenseListForSelect;
	
	ExpenseListForSelectLoadMoreListener(ExpenseListForSelect expenseListForSelect) {
		this.expenseListForSelect = expenseListForSelect;
	}
	
	@Override
	public void onRefresh() {
		// The refresh gesture reloads expenses through loadExpenses.
		expenseListForSelect.loadExpenses();
	}
}
