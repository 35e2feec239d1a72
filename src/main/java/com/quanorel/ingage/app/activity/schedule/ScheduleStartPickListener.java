/*
 * Sets the start time from the date-time picker. The confirmed text is parsed as yyyy-MM-dd HH:mm
 * and stored as startTime and startDateText. It is then shown, and the end time is adjusted to it.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 开始时间
 */
class ScheduleStartPickListener implements DateTimePicker.OnConfirmListener {
    final ScheduleCreate activity;

    ScheduleStartPickListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onCancel(String paramString) {
    }

    @Override
    public void onConfirm(String paramString) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Text that does not match the pattern throws ParseException; the trace is printed and
            // every field keeps its value.
            Date localDate = localSimpleDateFormat.parse(paramString);
            this.activity.startTime = localDate.getTime();
            this.activity.beginView.setText(paramString);
            this.activity.startDateText = paramString;
            // Comes after the startTime update, so adjustEndTime works from the new start.
            this.activity.adjustEndTime();
            return;
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
    }

}
