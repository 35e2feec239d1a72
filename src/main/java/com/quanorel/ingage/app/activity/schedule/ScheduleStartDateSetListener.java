/*
 * Fills the end side of the form from a date picker. It builds the chosen date and shows it with
 * its weekday name in the end view. It stores endTime and the short date text, then adjusts the
 * start time.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class ScheduleStartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ScheduleCreate activity;

    ScheduleStartDateSetListener(ScheduleCreate scheduleCreate) {
        this.activity = scheduleCreate;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        Calendar localCalendar1 = Calendar.getInstance();
        // set keeps the current time of day, so endTime carries the present hour and minute on the
        // chosen date.
        localCalendar1.set(paramInt1, paramInt2, paramInt3);
        long l = localCalendar1.getTimeInMillis();
        // Field 7 is DAY_OF_WEEK, 1 for Sunday to 7 for Saturday, giving an index of 0 to 6 into
        // the days array.
        int i = localCalendar1.get(7) - 1;
        String[] arrayOfString = this.activity.getResources().getStringArray(R.array.days);
        String str = DateFormatUtils.formatLongDate(localCalendar1.getTimeInMillis()) + " " + arrayOfString[i];
        this.activity.endView.setText(str);
        this.activity.endTime = l;
        this.activity.endDateText = DateFormatUtils.formatShortYmd(l);
        // Called last so that adjustStartTime works against the new endTime.
        this.activity.adjustStartTime();
    }
}
