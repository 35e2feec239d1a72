/*
 * Click handler that forwards the click to onSelectedClick of its ExpenseItemView; bind attaches
 * it to the selection checkbox image.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseItemSelectClickListener implements View.OnClickListener {
	final ExpenseItemView itemView;

	ExpenseItemSelectClickListener(ExpenseItemView expenseItemView) {
		this.itemView = expenseItemView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.itemView.onSelectedClick();
	}
}
