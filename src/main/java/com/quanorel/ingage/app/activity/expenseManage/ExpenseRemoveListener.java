/*
 * Click handler that removes one expense row. It detaches the row view from its parent layout and
 * drops the matching JsonExpense from the activity's expenses list, so the screen and the list
 * stay in step.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonExpense;

class ExpenseRemoveListener implements View.OnClickListener {
	final ExpenseAccountCreate activity;
	final LinearLayout layout;
	final View view;
	final JsonExpense expense;

	ExpenseRemoveListener(ExpenseAccountCreate create,
			LinearLayout layout, View view,
			JsonExpense expense) {
		this.activity = create;
		this.layout = layout;
		this.view = view;
		this.expense = expense;
	}

	@Override
	public void onClick(View clickedView) {
		NBSEventTrace.onClickEvent(clickedView);
		this.layout.removeView(this.view);
		this.activity.expenses.remove(this.expense);
	}
}
