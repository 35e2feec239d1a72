/*
 * Each listener is tied to one Dialog, passed in with the Schedule at construction. A click closes
 * only that dialog and changes no schedule state in this code.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Records the click, then dismisses the held dialog.
 */
class DeleteTaskDialogCancelClickListener implements View.OnClickListener {
    final Schedule schedule;
    final Dialog dialog;

    DeleteTaskDialogCancelClickListener(Schedule activity, Dialog _dialog) {
        this.dialog = _dialog;
        this.schedule = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        dialog.dismiss();
    }
}
