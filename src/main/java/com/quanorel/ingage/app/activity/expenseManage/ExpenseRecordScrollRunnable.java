/*
 * Delayed step posted by ExpenseRecordCallback that moves to the record activity's UI thread,
 * where ExpenseRecordSelectRunnable selects the stored row position.
 */
package com.quanorel.ingage.app.activity.expenseManage;

class ExpenseRecordScrollRunnable implements Runnable {
	final ExpenseRecordCallback	callback;
	final int					position;
	
	ExpenseRecordScrollRunnable(ExpenseRecordCallback expenseRecordCallback, int position) {
		callback = expenseRecordCallback;
		this.position = position;
	}
	
	@Override
	public void run() {
		callback.record.runOnUiThread(new ExpenseRecordSelectRunnable(this));
	}
}
