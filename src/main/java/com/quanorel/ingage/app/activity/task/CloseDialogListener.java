/*
 * Reports a click on its view to NBSEventTrace, then dismisses the dialog passed in at
 * construction; the TaskDetail reference is stored with it.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseDialogListener implements View.OnClickListener {

    final TaskDetail detail;

    final Dialog dialog;


    CloseDialogListener(TaskDetail taskDetail, Dialog taskPlanDialog) {
        detail = taskDetail;
        dialog = taskPlanDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
