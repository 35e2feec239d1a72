/*
 * Result handler that loads expenses into ExpenseAccountCreate. When the result is OK it replaces
 * the activity's expenses list with the returned ones, stores the returned types and marks every
 * expense selected. Only after that does it call bindDealerListeners, so they see the full,
 * selected list.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Iterator;

class ExpensesLoadCallback extends ResultHandler {
	final ExpenseAccountCreate activity;

	ExpensesLoadCallback(ExpenseAccountCreate create,
			Context context) {
		super(context);
		this.activity = create;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonExpenses jsonExpenses = (JsonExpenses) element;
		if (jsonExpenses.isResultOk()) {
			// Clear before addAll so that a reload does not duplicate rows.
			this.activity.expenses.clear();
			this.activity.expenses.addAll(jsonExpenses.expenses);
			this.activity.expenseTypes = jsonExpenses.types;
			// Every loaded expense starts out selected
			Iterator<JsonElementTitle> iterator = this.activity.expenses
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().isSelect = true;
			}
			this.activity.bindDealerListeners();
		}
	}
}
