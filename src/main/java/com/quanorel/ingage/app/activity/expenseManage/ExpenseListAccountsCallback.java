/*
 * Handles the server reply to an account-list request from ExpenseList. On status "0" it merges
 * the page into accountTitles and refreshes the adapter and list view; any other status is shown
 * as a toast. A failed request sets adapter state 4 and decrements accountPage.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.Adapter.ExpenseAccountAdapter;
import com.quanorel.ingage.app.JsonElement.JsonExpenseAccounts;
import com.quanorel.ingage.app.JsonElement.JsonFilter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseListAccountsCallback extends ResultHandler {
	final ExpenseList	expenseList;
	
	ExpenseListAccountsCallback(ExpenseList expenseList, Context context) {
		super(context);
		this.expenseList = expenseList;
	}
	
	@Override
	protected void onSuccess(JsonElement result) {
		JsonExpenseAccounts expenseAccounts = (JsonExpenseAccounts) result;
		if (expenseAccounts.scode.equals("0")) {
			// Page 1 replaces the list; later pages append to it.
			if (expenseList.accountPage == 1) {
				expenseList.accountTitles.clear();
			}
			expenseList.accountTitles.addAll(expenseAccounts.expenseAccounts);
			// Status filter items are taken from a reply only while the adapter has none, so an
			// existing selection is kept.
			if (expenseList.accountAdapter.selectItems.isEmpty()) {
				expenseList.accountAdapter.selectItems = expenseAccounts.statusList;
			}
			ExpenseAccountAdapter adapter = expenseList.accountAdapter;
			// The view updates below run only when a smart view is loaded; without one the titles
			// are stored but the list is not refreshed.
			if (expenseList.smartView != null) {
				boolean isShow = false;
				for (JsonFilter f : expenseList.smartView.filters) {
					// The creation date is shown only when the selected filter is a system filter
					// whose name equals the "my expense account" template string.
					if ((f.id == expenseList.selectedId) && (f.systemFlg == 1) && (f.name.equals(LabelUtils.getTemplateString(expenseList, R.string.my_expense_account)))) {
						isShow = true;
					}
				}
				adapter.setShowCreateDate(isShow);
				expenseList.accountListView.onRefreshComplete();
				// More than ten results sets state 0, so the scroll listener can load another
				// page; ten or fewer sets state 3.
				if (expenseAccounts.expenseAccounts.size() > 10) {
					expenseList.accountAdapter.setState(0);
				}
				else {
					expenseList.accountAdapter.setState(3);
				}
				expenseList.accountAdapter.notifyDataSetChanged();
			}
		}
		else {
			String resultString = StringResources.getStringByName(expenseList, expenseAccounts.scode);
			LabelUtils.makeLabelToast(expenseList, resultString, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onErrorHandled() {
		expenseList.accountAdapter.setState(4);
		expenseList.accountListView.onRefreshComplete();
		expenseList.accountPage--;
	}
}
