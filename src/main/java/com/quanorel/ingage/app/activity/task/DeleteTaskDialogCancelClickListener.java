/*
 * Unlike DeleteTaskDialogConfirmClickListener, which dismisses the dialog and then sends the
 * delete request, this listener only traces the click and dismisses the dialog, so the task list
 * is neither changed nor reloaded.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the given dialog and takes no other action.
 */
class DeleteTaskDialogCancelClickListener implements View.OnClickListener {
    final TaskScheduleList scheduleList;
    final Dialog dialog;

    DeleteTaskDialogCancelClickListener(TaskScheduleList list, Dialog dialog) {
        this.scheduleList = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
