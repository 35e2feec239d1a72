/*
 * Close button handler for a dialog opened from a schedule list item. It records the click with
 * NBSEventTrace and then dismisses the dialog it was given, leaving the list item itself
 * untouched.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final Schedule.ScheduleAdapter.ScheduleItemHolder owner;

    DialogDismissListener(Schedule.ScheduleAdapter.ScheduleItemHolder scheduleItemHolder, Dialog dialog) {
        this.owner = scheduleItemHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.dialog.dismiss();
    }
}
