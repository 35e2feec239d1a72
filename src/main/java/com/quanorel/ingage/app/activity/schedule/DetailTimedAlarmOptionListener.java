/*
 * Handles a pick in the reminder options list. It dismisses the dialog, records the picked index
 * on the detail activity, then applies the reminder for that option array and index.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.DialogInterface;

class DetailTimedAlarmOptionListener implements DialogInterface.OnClickListener {

    final ScheduleDetail detail;
    final String[] options;

    DetailTimedAlarmOptionListener(ScheduleDetail detail, String[] options) {
        this.detail = detail;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        detail.selectedAlarmIndex = which;
        detail.applyReminder(options, which);
    }
}
