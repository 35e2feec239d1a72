/*
 * Handles a pick in the all-day reminder list of ScheduleDetail: the dialog closes, the picked
 * index is stored on the detail screen, and applyReminder then runs.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.DialogInterface;

class DetailAllDayAlarmOptionListener implements DialogInterface.OnClickListener {

    final ScheduleDetail detail;
    /**
     * Must be the array the dialog shows, because which indexes into it.
     */
    final String[] options;

    DetailAllDayAlarmOptionListener(ScheduleDetail detail, String[] options) {
        this.detail = detail;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the chosen row in options, stored before applyReminder runs.
        detail.selectedAlarmIndex = which;
        detail.applyReminder(options, which);
    }

}
