/*
 * On click, hides the account list's filter panel and then starts ExpenseAccountCreate for a
 * result, with the "items" extra set to true.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseAccountAddClickListener implements View.OnClickListener {
    final ExpenseAccountList activity;

    ExpenseAccountAddClickListener(ExpenseAccountList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.hideFilterPanel();
        Intent intent = new Intent(activity, ExpenseAccountCreate.class);
        intent.putExtra("items", true);
        // The created account comes back through the list activity's onActivityResult, tagged with
        // request code 77.
        activity.startActivityForResult(intent, 77);
    }
}
