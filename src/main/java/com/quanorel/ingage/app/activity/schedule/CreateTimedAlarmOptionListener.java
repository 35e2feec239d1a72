/*
 * Applies the choice made in the timed reminder dialog: it stores the picked index in alarmIndex
 * and shows the matching label from alarmTimeItems, the list the all-day switch falls back to when
 * turned off.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.DialogInterface;

class CreateTimedAlarmOptionListener implements DialogInterface.OnClickListener {
    final ScheduleCreate activity;

    CreateTimedAlarmOptionListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        this.activity.alarmIndex = paramInt;
        // Index 0 clears the label, but 0 is still recorded as the choice.
        if (paramInt > 0) {
            this.activity.alarmView.setText(this.activity.alarmTimeItems[paramInt]);
        } else {
            this.activity.alarmView.setText("");
        }
    }
}
