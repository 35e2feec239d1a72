/*
 * On a click from the Expense screen, opens ExpenseRecord as a plain activity with no result
 * expected, passing "EntityEnabled" as false.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseRecordClickListener implements View.OnClickListener {
    final Expense activity;

    ExpenseRecordClickListener(Expense activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, ExpenseRecord.class);
        // This flag is fixed at false for every launch made through this listener.
        intent.putExtra("EntityEnabled", false);
        activity.startActivity(intent);

    }
}
