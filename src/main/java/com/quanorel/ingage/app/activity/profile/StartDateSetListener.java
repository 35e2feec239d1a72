/*
 * Counterpart of the end-date listener. It pads the month and day, shows yyyy-MM-dd in
 * startTimeText and stores startTime in milliseconds.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

/**
 * 专长标签选择开始时间并将其显示的listener
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ProfileExpertiseCustom custom;

    StartDateSetListener(ProfileExpertiseCustom custom) {
        this.custom = custom;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String monthString = month + 1 >= 10 ? "" + (month + 1) : "0" + (month + 1);
        String dayString = day >= 10 ? "" + day : "0" + day;
        custom.startTimeText.setText(year + "-" + monthString + "-" + dayString);
        // Date takes the year minus 1900 and a 0-based month, as DatePicker supplies it, giving
        // local midnight of the chosen day.
        custom.startTime = new Date(year - 1900, month, day).getTime();
    }
}
