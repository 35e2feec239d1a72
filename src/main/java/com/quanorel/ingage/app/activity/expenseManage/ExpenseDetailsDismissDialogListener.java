/*
 * Dismisses the dialog it was built with whenever the bound view is clicked, and does nothing else
 * to the details screen.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭对话框的监听器
 */
class ExpenseDetailsDismissDialogListener implements View.OnClickListener {
    final ExpenseDetails expenseDetails;
    final Dialog dialog;

    ExpenseDetailsDismissDialogListener(ExpenseDetails outer, Dialog dialog) {
        expenseDetails = outer;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
