/*
 * Click handler that forwards the click to onNameClick of its ExpenseItemView; bind attaches it to
 * the selected icon.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseItemNameClickListener implements View.OnClickListener {
	final ExpenseItemView itemView;

	ExpenseItemNameClickListener(ExpenseItemView expenseItemView) {
		this.itemView = expenseItemView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.itemView.onNameClick();
	}
}
