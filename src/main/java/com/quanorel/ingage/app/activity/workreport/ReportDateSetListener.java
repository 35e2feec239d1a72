/*
 * Applies a day picked in a DatePickerDialog. It shows the date as year-month-day, sets a one-day
 * range starting at that date, reloads follow-ups and moves the submit time to the range start.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {


    final WorkReportCreate activity;

    ReportDateSetListener(WorkReportCreate act) {
        activity = act;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // DatePicker months are 0-based, hence the +1; for example, January arrives as 0 and is
        // shown as 1.
        activity.dateView.setText(i + "-" + (i1 + 1) + "-" + i2);
        // set(year, month, day) changes only the date fields, so the calendar's existing time of
        // day carries into rangeStart.
        activity.calendar.set(i, i1, i2);
        activity.rangeStart = activity.calendar.getTimeInMillis();
        activity.rangeEnd = activity.rangeStart + activity.dayMillis;
        activity.loadFollowUps();
        activity.updateSubmitTime(activity.rangeStart);
    }
}
