/*
 * Connects the filter conditions layout to the list. When the layout reports onShow, the current
 * records or accounts are cleared, the adapter is told and the data is reloaded. Module 1021 uses
 * the expense list, and every other module uses the account list. On onHide, the smart view's
 * clearValues(0) is called if a smart view is loaded.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

class ExpenseListSiftListener implements SiftConditionsLayout.ActionListener {
    final ExpenseList expenseList;

    ExpenseListSiftListener(ExpenseList outer) {
        expenseList = outer;
    }

    @Override
    public void onShow() {
        if (expenseList.moduleId == 1021) {
            expenseList.expenseTitles.clear();
            expenseList.expenseAdapter.notifyDataSetChanged();
            expenseList.loadExpenses();
        } else {
            expenseList.accountTitles.clear();
            expenseList.accountAdapter.notifyDataSetChanged();
            expenseList.loadAccounts();
        }
    }

    @Override
    public void onHide() {
        if (expenseList.smartView != null) {
            expenseList.smartView.clearValues(0);
        }
    }
}
