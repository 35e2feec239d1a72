/*
 * Applies the duration picked in the end-time dialog. Options 0 to 3 set endTime to startTime plus
 * a fixed span, and any other option opens the end date picker. The resulting end time is then
 * formatted and shown.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;

class CreateEndTimeOptionListener implements DialogInterface.OnClickListener {
    final ScheduleCreate activity;

    CreateEndTimeOptionListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.activity.endIndex = paramInt;
        if (this.activity.endIndex == 0) {
            // 1800000 ms is 30 minutes, so index 0 ends 30 minutes after startTime, 1 one hour, 2
            // two hours and 3 three hours.
            this.activity.endTime = 1800000L + this.activity.startTime;
        } else if (this.activity.endIndex == 1) {
            this.activity.endTime = (2L * 1800000L + this.activity.startTime);
        } else if (this.activity.endIndex == 2) {
            this.activity.endTime = (4L * 1800000L + this.activity.startTime);
        } else if (this.activity.endIndex == 3) {
            this.activity.endTime = (6L * 1800000L + this.activity.startTime);
        } else {

            // endTime is not changed on this path, so the lines below reformat and show the
            // previous endTime while the picker is open.
            this.activity.showEndDatePicker();
        }
        this.activity.endDateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(this.activity.endTime)).toLowerCase();
        this.activity.endView.setText(this.activity.endDateText);
    }
}
