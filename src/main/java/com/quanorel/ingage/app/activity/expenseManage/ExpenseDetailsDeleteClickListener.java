/*
 * Opens the delete confirmation dialog for the expense shown on the details screen. It passes the
 * id of the details object that has been loaded.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 删除按钮监听器
 */
class ExpenseDetailsDeleteClickListener implements View.OnClickListener {
    final ExpenseDetails expenseDetails;

    ExpenseDetailsDeleteClickListener(ExpenseDetails outer) {
        expenseDetails = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        expenseDetails.showDeleteDialog(expenseDetails.expenseDetails.id);
    }
}
