/*
 * Reacts to the all-day switch on the create screen. Turning it on shows the same text for start
 * and end and sets both times to one instant. Turning it off restores the start and end values
 * given at construction. Each direction also swaps the reminder label between the all-day and
 * timed lists and sets allDay.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.util.DateFormatUtils;

/**
 * 全天开关
 */
class ScheduleAllDaySwitchListener implements SlideSwitch.OnSwitchListener {
    final ScheduleCreate activity;
    /**
     * emptyText, emptyDate and emptyMillis are the values restored when the switch is turned off.
     */
    final String emptyDate;
    final long emptyMillis;
    final String emptyText;
    /**
     * millis and text are the all-day instant and its display text, used for both ends when the
     * switch is on.
     */
    final long millis;
    final String text;

    ScheduleAllDaySwitchListener(ScheduleCreate scheduleCreate, String paramString1, long paramLong1, String paramString2, String paramString3, long paramLong2) {
        this.activity = scheduleCreate;
        this.text = paramString1;
        this.millis = paramLong1;
        this.emptyText = paramString2;
        this.emptyDate = paramString3;
        this.emptyMillis = paramLong2;
    }

    @Override
    public void onSwitchOff() {
        this.activity.beginView.setText(this.emptyText);
        this.activity.endView.setText(this.emptyDate);
        this.activity.startDateText = this.emptyText;
        // Switching off restores startTime from millis, the same instant used when on, while the
        // end time comes from emptyMillis.
        this.activity.startTime = this.millis;
        this.activity.endDateText = this.emptyDate;
        this.activity.endTime = this.emptyMillis;
        // Each mode keeps its own reminder index, so toggling brings back the choice made earlier
        // in that mode.
        this.activity.alarmView.setText(this.activity.alarmTimeItems[this.activity.alarmIndex]);
        this.activity.allDay = false;
    }

    @Override
    public void onSwitchOn() {
        this.activity.beginView.setText(this.text);
        this.activity.endView.setText(this.text);
        // The stored date text is short year-month-day, while the views show text exactly as
        // passed in.
        this.activity.startDateText = DateFormatUtils.formatShortYmd(this.millis);
        this.activity.startTime = this.millis;
        this.activity.endDateText = DateFormatUtils.formatShortYmd(this.millis);
        this.activity.endTime = this.millis;
        this.activity.alarmView.setText(this.activity.mentionTimeItems[this.activity.alarmIndexAllDay]);
        this.activity.allDay = true;
    }
}
