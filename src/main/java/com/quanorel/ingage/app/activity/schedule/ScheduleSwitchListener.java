/*
 * All-day switch handler. Turning it on sets start and end to the same instant and display text
 * and marks allDay. Turning it off clears both views, both date texts and both times.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.util.DateFormatUtils;

class ScheduleSwitchListener implements SlideSwitch.OnSwitchListener {
    final ScheduleCreate activity;
    final long millis;
    final String text;

    ScheduleSwitchListener(ScheduleCreate scheduleCreate, String paramString, long paramLong) {
        this.activity = scheduleCreate;
        this.text = paramString;
        this.millis = paramLong;
    }

    @Override
    public void onSwitchOff() {
        this.activity.beginView.setText("");
        this.activity.endView.setText("");
        this.activity.startDateText = "";
        // Switching off leaves startTime and endTime at 0 instead of restoring earlier values,
        // unlike ScheduleAllDaySwitchListener.
        this.activity.startTime = 0L;
        this.activity.endDateText = "";
        this.activity.endTime = 0L;
        this.activity.allDay = false;
    }

    @Override
    public void onSwitchOn() {
        this.activity.beginView.setText(this.text);
        this.activity.endView.setText(this.text);
        // The stored text is short year-month-day, while the views show text as passed in.
        this.activity.startDateText = DateFormatUtils.formatShortYmd(this.millis);
        this.activity.startTime = this.millis;
        this.activity.endDateText = DateFormatUtils.formatShortYmd(this.millis);
        this.activity.endTime = this.millis;
        this.activity.allDay = true;
    }
}
