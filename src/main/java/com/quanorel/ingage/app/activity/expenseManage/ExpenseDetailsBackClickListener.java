/*
 * Closes the details screen. When updatedExpenseId is non-zero it first sets RESULT_OK. When it is
 * zero, it finishes without setting a result here.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 返回按钮监听器
 */
class ExpenseDetailsBackClickListener implements View.OnClickListener {
    final ExpenseDetails expenseDetails;

    ExpenseDetailsBackClickListener(ExpenseDetails outer) {
        expenseDetails = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (expenseDetails.updatedExpenseId != 0) {
            Intent intent = new Intent();
            // The intent carries no extras, so the caller gets only the OK result code.
            expenseDetails.setResult(Activity.RESULT_OK, intent);
            expenseDetails.finish();
        } else {
            expenseDetails.finish();
        }
    }
}
