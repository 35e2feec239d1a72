/*
 * Applies the choice made in the all-day reminder dialog: it stores the picked index in
 * alarmIndexAllDay and shows the matching label from mentionTimeItems.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.DialogInterface;

class CreateAllDayAlarmOptionListener implements DialogInterface.OnClickListener {
    final ScheduleCreate activity;

    CreateAllDayAlarmOptionListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onClick(DialogInterface di, int paramInt) {
        di.dismiss();
        this.activity.alarmIndexAllDay = paramInt;
        // Index 0 shows an empty label, but 0 is still stored as the choice.
        if (paramInt > 0) {
            this.activity.alarmView.setText(this.activity.mentionTimeItems[paramInt]);
        } else {
            this.activity.alarmView.setText("");
        }
    }
}
