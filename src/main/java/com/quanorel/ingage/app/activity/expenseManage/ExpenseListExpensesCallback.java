/*
 * Handles the server reply to an expense-list request from ExpenseList. On status "0" it builds
 * expenseTitles with each month's summary row placed before that month's expenses. It also copies
 * expense types from the smart view, merges user maps across pages and refreshes the list. A
 * non-zero status shows a toast; a failed request sets state 4 and decrements expensePage.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.JsonElement.JsonExpenses;
import com.quanorel.ingage.app.JsonElement.JsonMonthExpense;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.Calendar;

class ExpenseListExpensesCallback extends ResultHandler {
	final ExpenseList	expenseList;
	
	ExpenseListExpensesCallback(ExpenseList expenseList, Context context) {
		super(context);
		this.expenseList = expenseList;
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		JsonExpenses expenses = (JsonExpenses) result;
		if (expenses.scode.equals("0")) {
			if (expenseList.expensePage == 1) {
				expenseList.expenseTitles.clear();
			}
			// Month summaries are kept from the last reply that had any, so a later page without
			// them still groups under the known months.
			if (!expenses.monthExpenses.isEmpty()) {
				expenseList.monthExpenses = expenses.monthExpenses;
			}
			for (JsonElementTitle list : expenses.getList()) {
				JsonExpense listData = (JsonExpense) list;
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(listData.occurrenceDate);
				// Calendar.MONTH is zero-based, hence the +1: an expense in the third month gives
				// month 3, and Integer.valueOf parses "03" from a "YYYY-03" summary as 3, so they
				// match.
				String key = "" + calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH) + 1;
				for (JsonMonthExpense monthExpend : expenseList.monthExpenses) {
					String[] values = monthExpend.month.split("-");
					// The contains check adds each summary at most once, so only the first expense
					// of a month gets the header row.
					if (!expenseList.expenseTitles.contains(monthExpend) && key.equals(values[0]) && (month == Integer.valueOf(values[1]))) {
						expenseList.expenseTitles.add(monthExpend);
					}
				}
				expenseList.expenseTitles.add(list);
			}
			expenseList.expenseAdapter.types.clear();
			// Expense type choices come from the smart view item whose entry property is
			// "expense.expenseType"; smartView is dereferenced here without a null check.
			for (int i = 0; i < expenseList.smartView.items.size(); i++) {
				if (expenseList.smartView.items.get(i).getEntryPropertyName().equals("expense.expenseType")) {
					expenseList.expenseAdapter.types.addAll(expenseList.smartView.items.get(i).elementTitles);
				}
			}
			expenseList.expenseAdapter.displayMode = expenseList.sortIndex;
			// On later pages the user maps of the old and new replies are merged both ways, so the
			// new expenses object also holds users from earlier pages.
			if (expenseList.expensePage != 1 && expenseList.expenseAdapter.expenses != null) {
				expenseList.expenseAdapter.expenses.user.putAll(expenses.user);
				expenses.user.putAll(expenseList.expenseAdapter.expenses.user);
			}
			expenseList.expenseAdapter.expenses = expenses;
			expenseList.expenseListView.onRefreshComplete();
			// More than ten results keeps state 0 for scroll loading; otherwise state 3.
			if (expenses.expenses.size() > 10) {
				expenseList.expenseAdapter.setState(0);
			}
			else {
				expenseList.expenseAdapter.setState(3);
			}
			expenseList.expenseAdapter.notifyDataSetChanged();
		}
		else {
			String resultString = StringResources.getStringByName(expenseList, expenses.scode);
			LabelUtils.makeLabelToast(expenseList, resultString, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onErrorHandled() {
		expenseList.expenseAdapter.setState(4);
		expenseList.expenseListView.onRefreshComplete();
		expenseList.expensePage--;
	}
}
