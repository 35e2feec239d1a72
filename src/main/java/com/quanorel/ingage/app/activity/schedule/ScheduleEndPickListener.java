/*
 * Sets the end time from the date-time picker. The confirmed text is parsed as yyyy-MM-dd HH:mm
 * and stored as endTime and endDateText. It is then shown, and the start time is adjusted against
 * it.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 结束时间
 */
class ScheduleEndPickListener implements DateTimePicker.OnConfirmListener {
    final ScheduleCreate activity;

    ScheduleEndPickListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onCancel(String paramString) {
    }

    @Override
    public void onConfirm(String paramString) {
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Text that does not match the pattern throws ParseException; the stack trace is
            // printed and no field changes.
            Date localDate = localSimpleDateFormat.parse(paramString);
            this.activity.endTime = localDate.getTime();
            this.activity.endView.setText(paramString);
            this.activity.endDateText = paramString;
            // Runs after endTime is set, so the adjustment uses the new value.
            this.activity.adjustStartTime();
        } catch (ParseException localParseException) {
            localParseException.printStackTrace();
        }
    }
}
