/*
 * Reports the click to NBSEventTrace and dismisses the dialog given at construction; the stored
 * TaskDetail plays no part in the click.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogListener implements View.OnClickListener {

    final TaskDetail detail;

    final Dialog dialog;


    DismissDialogListener(TaskDetail taskDetail, Dialog taskPlanDialog) {
        detail = taskDetail;
        dialog = taskPlanDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
