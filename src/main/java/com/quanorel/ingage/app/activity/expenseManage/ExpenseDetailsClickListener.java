/*
 * Click handler for one expense row in ExpenseAccountCreate. It opens ExpenseDetails with the
 * expense id under the extra "expenseId", using a plain startActivity, so no result comes back.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;

class ExpenseDetailsClickListener implements View.OnClickListener {
	final ExpenseAccountCreate activity;
	final JsonExpense expense;

	ExpenseDetailsClickListener(ExpenseAccountCreate create,
			JsonExpense expense) {
		this.activity = create;
		this.expense = expense;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(this.activity, ExpenseDetails.class);
		intent.putExtra("expenseId", this.expense.id);
		this.activity.startActivity(intent);
	}
}
