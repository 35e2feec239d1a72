/*
 * Handles a reply that lists expense accounts for the selection screen. On an OK result it
 * replaces the screen's list and the adapter's status list, refreshes the adapter, and sets the
 * adapter state by whether the list is empty.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonExpenseAccounts;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SelectExpenseAccountCallback extends ResultHandler {

	final ExpenseAccountForSelect select;

	SelectExpenseAccountCallback(ExpenseAccountForSelect select,
			Context context) {
		super(context);
		this.select = select;
	}

	@Override
	protected void onSuccess(JsonElement elm) {
		JsonExpenseAccounts expenseAccounts = (JsonExpenseAccounts) elm;
		if (expenseAccounts.isResultOk()) {
			select.adapter.selectItems = expenseAccounts.statusList;
			// Clearing and then adding changes the contents of the existing list instead of
			// assigning a new one to the field.
			select.expenseAccounts.clear();
			select.expenseAccounts.addAll(expenseAccounts.expenseAccounts);
			select.adapter.notifyDataSetChanged();
			// An empty result sets state 3; one or more accounts set state 2.
			if (select.expenseAccounts.isEmpty()) {
				select.adapter.setState(3);
			} else {
				select.adapter.setState(2);
			}

		}

	}

	@Override
	protected void onErrorHandled() {

	}

}
