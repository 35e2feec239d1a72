package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ExpenseListLoadCallback extends ResultHandler {
    final ExpenseList expenseList;

    ExpenseListLoadCallback(ExpenseList outer, Context context) {
        super(context);
        expenseList = outer;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        expenseList.smartView = (JsonSmartView) result;

        // A new smart view resets paging and the filter layout before the list loads. List type
        // 1021 (records) loads expenses; every other type loads the accounts.
        expenseList.applySavedOrder();
        expenseList.setupSortAndScreen(expenseList.smartView);
        expenseList.showSiftFilter();

        if (expenseList.moduleId == 1021) {
            expenseList.loadExpenses();
        } else {
            expenseList.loadAccounts();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
