/*
 * Confirm button handler for ExpenseListForSelect. If at least one item is selected, it returns
 * the selection to the caller with RESULT_OK and finishes; with nothing selected the click does
 * nothing.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseListForSelectConfirmClickListener implements View.OnClickListener {
	final ExpenseListForSelect	expenseListForSelect;
	
	ExpenseListForSelectConfirmClickListener(ExpenseListForSelect expenseListForSelect) {
		this.expenseListForSelect = expenseListForSelect;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (expenseListForSelect.expenseAdapter.getSelectedItems().size() > 0) {
			Intent intent = new Intent();
			// Types are attached only when a reply has been loaded and it carries at least one
			// type.
			if (expenseListForSelect.expenses != null && !expenseListForSelect.expenses.types.isEmpty()) {
				intent.putExtra("type", expenseListForSelect.expenses.types);
			}
			intent.putExtra("list", expenseListForSelect.expenseAdapter.getSelectedItems());
			expenseListForSelect.setResult(Activity.RESULT_OK, intent);
			expenseListForSelect.finish();
		}
	}
}
