/*
 * Closes the expense-creation screen's reject dialog when the bound view is clicked, after
 * reporting the click to the event tracer.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
    final ExpenseCreate activity;

    DismissClickListener(ExpenseCreate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.rejectDialog.dismiss();
    }
}
