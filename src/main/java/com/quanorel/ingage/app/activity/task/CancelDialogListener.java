/*
 * Dismisses the dialog given at construction when its view is clicked, after reporting the click
 * to NBSEventTrace; the TaskDetail is kept alongside the dialog.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelDialogListener implements View.OnClickListener {

    final TaskDetail detail;

    final Dialog dialog;


    CancelDialogListener(TaskDetail taskDetail, Dialog taskPlanDialog) {
        detail = taskDetail;
        dialog = taskPlanDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
