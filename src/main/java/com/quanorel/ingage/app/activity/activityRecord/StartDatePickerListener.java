/*
 * Stores the date picked in the start-date dialog as ActivityList.startTime, at 00:00:00 of that
 * day in the calendar's time zone, and shows it formatted in startDateView.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class StartDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final ActivityList activityList;
    final Calendar calendar;

    StartDatePickerListener(ActivityList activityList, Calendar calendar) {
        this.activityList = activityList;
        this.calendar = calendar;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
        // This set call does not reset milliseconds, so any millisecond value already in the
        // calendar stays in startTime.
        this.calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        this.activityList.startTime = this.calendar.getTimeInMillis();
        String str = DateFormatUtils.formatLongDate(this.calendar.getTimeInMillis());
        this.activityList.startDateView.setText(str);
    }
}
