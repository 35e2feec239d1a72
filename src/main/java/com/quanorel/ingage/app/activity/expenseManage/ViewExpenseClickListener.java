/*
 * Click listener bound to one expense row. It opens the ExpenseDetails screen for that expense
 * with its id as the "expenseId" extra, and does not wait for a result.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;

class ViewExpenseClickListener implements View.OnClickListener {

	final ExpenseAccountDetail detail;
	final JsonExpense expense;

	ViewExpenseClickListener(ExpenseAccountDetail detail, JsonExpense expense) {
		this.detail = detail;
		this.expense = expense;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(detail, ExpenseDetails.class);
		intent.putExtra("expenseId", expense.id);
		detail.startActivity(intent);
	}

}
