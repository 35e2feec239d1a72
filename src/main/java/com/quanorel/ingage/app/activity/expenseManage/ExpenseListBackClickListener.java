/*
 * Finishes the expense list screen on click without setting a result, so the caller receives the
 * default result.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 返回按钮监听器
 */
class ExpenseListBackClickListener implements View.OnClickListener {
    final ExpenseList expenseList;

    ExpenseListBackClickListener(ExpenseList outer) {
        expenseList = outer;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        expenseList.finish();
    }
}
