/*
 * Click listener that records the click and starts the approval submission through the detail
 * activity's submitApproval.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitApprovalClickListener implements View.OnClickListener{

	final ExpenseAccountDetail detail;

	SubmitApprovalClickListener(ExpenseAccountDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.submitApproval();
	}
}
