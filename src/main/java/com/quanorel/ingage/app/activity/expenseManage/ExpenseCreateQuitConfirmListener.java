/*
 * Closes ExpenseCreate when the quit is confirmed. If pictureChanged is set, it first sets
 * RESULT_OK with an Intent naming ExpenseRecord, so the caller is told of the change.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseCreateQuitConfirmListener implements View.OnClickListener {
    final ExpenseCreate activity;


    ExpenseCreateQuitConfirmListener(ExpenseCreate activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Without a changed picture the screen finishes with no result set.
        if (activity.pictureChanged) {
            Intent intent = new Intent(activity, ExpenseRecord.class);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
