/*
 * Writes the date chosen in the start-date picker back into SelectTime, both as display text and
 * as milliseconds.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener clickEvent;

    StartDateSetListener(StartDateClickListener clickEvent) {
        this.clickEvent = clickEvent;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String m;
        String sb = new StringBuilder(String.valueOf(year)).append("/").toString();
        // The dialog's month is zero-based, so 1 is added, and any month or day below 10 is
        // zero-padded. Month 0 and day 15 give Y/01/15.
        if (month + 1 >= 10) {
            m = new StringBuilder(String.valueOf(month + 1)).toString();
        } else {
            m = new StringBuilder("0").append(month + 1).toString();
        }
        this.clickEvent.selectTime.startTimeText.setText(new StringBuilder(String.valueOf(sb)).append(m).append("/").append(day >= 10 ? new StringBuilder(String.valueOf(day)).toString() : new StringBuilder("0").append(day).toString()).toString());
        // The deprecated Date constructor counts years from 1900 and gives local midnight of the
        // chosen day.
        this.clickEvent.selectTime.startTimeMillis = new Date(year - 1900, month, day).getTime();
    }
}
