/*
 * Handles the expense-list reply for the ExpenseListForSelect selection screen; the reply is
 * stored even when it is not OK. When OK, it marks rows as selected and loads expense types into
 * the adapter. It then rebuilds items as the fixed expense accounts, followed by month summary
 * rows, each placed before its month's expenses. Finally it sets adapter state 3 or 2 depending on
 * whether items is empty. A failed request sets state 4.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Calendar;
import java.util.List;

class ExpenseListForSelectCallback extends ResultHandler {
	final ExpenseListForSelect	expenseListForSelect;
	
	ExpenseListForSelectCallback(ExpenseListForSelect expenseListForSelect, Context context) {
		super(context);
		this.expenseListForSelect = expenseListForSelect;
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		expenseListForSelect.expenses = (JsonExpenses) result;
		if (expenseListForSelect.expenses.isResultOk()) {
			expenseListForSelect.listView.onRefreshComplete();
			// First pass over the adapter's current rows, looking only at month summary entries; a
			// null list skips this pass.
			List<JsonElementTitle> expenseList = expenseListForSelect.expenseAdapter.getItems();
			if (expenseList != null) {
				for (JsonElementTitle expense : expenseList) {
					if (expense instanceof JsonMonthExpense) {
						JsonMonthExpense monthExpend = (JsonMonthExpense) expense;
						String[] values = monthExpend.month.split("-");
						
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(((JsonExpense) expense).occurrenceDate);
						
						String key = "" + calendar.get(Calendar.YEAR);
						Integer month = calendar.get(Calendar.MONTH) + 1;
						if ((key.equals(values[0])) && (month == Integer.valueOf(values[1])) && !((JsonExpense) expense).isSelect) {
							expense.isSelect = true;
						}
						
					}
				}
			}
			
			// Carries selections across reloads: each fetched expense whose id matches an already
			// selected item is flagged isSelect.
			if (!expenseListForSelect.expenseAdapter.getSelectedItems().isEmpty()) {
				for (JsonElementTitle selectedExpense : expenseListForSelect.expenseAdapter.getSelectedItems()) {
					for (JsonElementTitle expense : expenseListForSelect.expenses.expenses) {
						if (selectedExpense.id == expense.id) {
							expense.isSelect = true;
						}
					}
				}
			}
			// Types are replaced by those in this reply.
			expenseListForSelect.expenseAdapter.types.clear();
			for (int i = 0; i < expenseListForSelect.expenses.types.size(); i++) {
				expenseListForSelect.expenseAdapter.types.add(expenseListForSelect.expenses.types.get(i));
			}
			// items is rebuilt from scratch on every OK reply, with the fixed expense accounts
			// always at the front.
			expenseListForSelect.items.clear();
			if (!expenseListForSelect.fixedExpenseAccounts.isEmpty()) {
				expenseListForSelect.items.addAll(0, expenseListForSelect.fixedExpenseAccounts);
			}
			if (!expenseListForSelect.expenses.monthExpenses.isEmpty()) {
				expenseListForSelect.monthExpenses = expenseListForSelect.expenses.monthExpenses;
			}
			for (JsonElementTitle list : expenseListForSelect.expenses.getList()) {
				JsonExpense listData = (JsonExpense) list;
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(listData.occurrenceDate);
				String key = "" + calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				// Same grouping as in the expense list: a month summary is inserted once, before
				// the first expense whose year and one-based month match its "year-month" string.
				for (JsonMonthExpense monthExpend : expenseListForSelect.monthExpenses) {
					String[] values = monthExpend.month.split("-");
					if (!expenseListForSelect.items.contains(monthExpend) && key.equals(values[0]) && (month == Integer.valueOf(values[1]))) {
						expenseListForSelect.items.add(monthExpend);
					}
				}
				expenseListForSelect.items.add(list);
			}
			expenseListForSelect.expenseAdapter.expenses = expenseListForSelect.expenses;
			expenseListForSelect.expenseAdapter.notifyDataSetChanged();
			// 可视化加载按钮
			if (expenseListForSelect.items.isEmpty()) {
				// An empty list gives state 3 and a non-empty one state 2; state 0 is never set
				// here.
				expenseListForSelect.expenseAdapter.setState(3);
			}
			else {
				expenseListForSelect.expenseAdapter.setState(2);
			}
		}
	}
	
	@Override
	protected void onErrorHandled() {
		expenseListForSelect.expenseAdapter.setState(4);
	}
	
}
