/*
 * Confirm button of the recurring-schedule warning dialog: reports the click, then reaches the
 * detail activity through the delete-click handler and opens its delete dialog.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDeleteClickListener implements View.OnClickListener {

    final ScheduleDetailDeleteClick parent;

    ConfirmDeleteClickListener(ScheduleDetailDeleteClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.parent.showDeleteDialog();
    }

}
