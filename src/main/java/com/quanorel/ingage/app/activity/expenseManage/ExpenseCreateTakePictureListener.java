package com.quanorel.ingage.app.activity.expenseManage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Records the click, then asks the activity to take a picture.
 */
class ExpenseCreateTakePictureListener implements View.OnClickListener {


    final ExpenseCreate activity;


    ExpenseCreateTakePictureListener(ExpenseCreate activity) {

        this.activity = activity;

    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.takePicture();
    }
}
