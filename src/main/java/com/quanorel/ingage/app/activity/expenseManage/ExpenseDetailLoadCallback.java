/*
 * Result handler that stores a loaded JsonExpenses in ExpenseAccountDetail and, when its result is
 * OK, refreshes the summary and shows the expense list layout.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseDetailLoadCallback extends ResultHandler {
	final ExpenseAccountDetail activity;

	ExpenseDetailLoadCallback(ExpenseAccountDetail detail,
			Context context) {
		super(context);
		this.activity = detail;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement element) {
		// The list is stored even when the result is not OK; only the refresh and the reveal are
		// skipped.
		this.activity.expenseList = ((JsonExpenses) element);
		if (this.activity.expenseList.isResultOk()) {
			this.activity.refreshSummary();
			this.activity.expenseListLayout.setVisibility(View.VISIBLE);
		}
	}
}
