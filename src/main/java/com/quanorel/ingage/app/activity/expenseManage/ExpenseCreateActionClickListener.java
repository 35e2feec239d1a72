package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Records the click, then forwards it to the activity's handleActionClick.
 */
class ExpenseCreateActionClickListener implements View.OnClickListener {


    final ExpenseCreate activity;


    ExpenseCreateActionClickListener(ExpenseCreate activity) {

        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.takePicture();
    }
}
