/*
 * Final UI-thread step of the delayed scroll: sets the entry's list view selection to the position
 * held by ExpenseRecordScrollRunnable.
 */
package com.quanorel.ingage.app.activity.expenseManage;

class ExpenseRecordSelectRunnable implements Runnable {
	final ExpenseRecordScrollRunnable	scrollRunnable;
	
	ExpenseRecordSelectRunnable(ExpenseRecordScrollRunnable expenseRecordScrollRunnable) {
		scrollRunnable = expenseRecordScrollRunnable;
	}
	
	@Override
	public void run() {
		scrollRunnable.callback.entry.listView.setSelection(scrollRunnable.position);
	}
}
