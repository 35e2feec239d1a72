package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClickRefreshListener implements View.OnClickListener{

	final ExpenseAccountDetail detail;

	ClickRefreshListener(ExpenseAccountDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A click submits for approval through detail; nothing is refreshed here.
		detail.submitApproval();
	}
}
