/*
 * Listener of the delete confirmation dialog; it asks the detail activity, reached through the
 * owning DeleteExpenseClickListener, to delete the expense account.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmListener implements View.OnClickListener {

	final DeleteExpenseClickListener owner;

	DeleteConfirmListener(DeleteExpenseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.detail.deleteExpenseAccount();
	}

}
