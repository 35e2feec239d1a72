/*
 * Stores the date picked in the end-date dialog as ActivityList.endTime, at 00:00:00 of that day
 * in the calendar's time zone, and shows it formatted in endDateView.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class EndDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final ActivityList activityList;
    final Calendar calendar;

    EndDatePickerListener(ActivityList activityList, Calendar calendar) {
        this.activityList = activityList;
        this.calendar = calendar;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
        // This set call does not reset milliseconds, so any millisecond value already in the
        // calendar stays in endTime.
        this.calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        this.activityList.endTime = this.calendar.getTimeInMillis();
        String str = DateFormatUtils.formatLongDate(this.calendar.getTimeInMillis());
        this.activityList.endDateView.setText(str);
    }
}
