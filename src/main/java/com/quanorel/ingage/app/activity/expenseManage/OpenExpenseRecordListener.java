/*
 * Click handler on ReimburseCreate that opens ExpenseRecord for adding expenses. It passes the
 * advanced-search URL, an addExpense flag and the activity's current expenses, and starts the
 * screen for a result that returns under request code 41.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class OpenExpenseRecordListener implements View.OnClickListener {
	final ReimburseCreate activity;

	OpenExpenseRecordListener(ReimburseCreate create) {
		this.activity = create;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(this.activity, ExpenseRecord.class);
		intent.putExtra("opportunity_products", new Url(
				"/mobile/expense/adv-search.action"));
		intent.putExtra("addExpense", true);
		intent.putExtra("list",
				this.activity.expenses);
		this.activity.startActivityForResult(intent, 41);
	}
}
