/*
 * Click handler for the ExpenseAccountDetail screen. It reports the click to NBSEventTrace first,
 * then hands off to the screen. The listener keeps no state of its own.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelieveApprovalClickListener implements View.OnClickListener {
	final ExpenseAccountDetail activity;

	RelieveApprovalClickListener(ExpenseAccountDetail detail) {
		this.activity = detail;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The click only calls relieveApproval on the detail screen.
		this.activity.relieveApproval();
	}
}
