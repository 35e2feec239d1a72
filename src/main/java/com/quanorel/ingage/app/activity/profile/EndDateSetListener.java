/*
 * Takes the end date picked in a DatePickerDialog, shows it as zero-padded yyyy-MM-dd in the
 * custom screen's end-time text and stores it in milliseconds as endTime.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.Date;

/**
 * 专长标签选择结束时间并将其显示的listener
 */
class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ProfileExpertiseCustom custom;

    EndDateSetListener(ProfileExpertiseCustom custom) {
        this.custom = custom;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are 0-based, so month 0 shows as "01" and month 9 as "10".
        String monthString = month + 1 >= 10 ? "" + (month + 1) : "0" + (month + 1);
        String dayString = day >= 10 ? "" + day : "0" + day;
        custom.endTimeText.setText(year + "-" + monthString + "-" + dayString);
        custom.endTime = new Date(year - 1900, month, day).getTime();
        // Adds 86,400,000 ms to local midnight and then subtracts 3600 ms (3.6 seconds), so the
        // stored end falls just before the next local midnight.
        custom.endTime = custom.endTime + 24 * 60 * 60 * 1000 - 3600;
        DebugLog.logError("end date", DateFormatUtils.formatDateTimeLabel(custom.endTime));
    }
}
