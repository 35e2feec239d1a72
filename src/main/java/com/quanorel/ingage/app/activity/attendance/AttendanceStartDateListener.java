/*
 * Applies the date picked for the start of a custom range. The shared Calendar is set to that day
 * at 00:00:00, its millis become startTime, and the start-date view shows it formatted.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

/**
 * 设置开始时间Listener
 *
 */
class AttendanceStartDateListener implements DatePickerDialog.OnDateSetListener {
    final AttendanceStatistics statistics;
    final Calendar calendar;

    AttendanceStartDateListener(AttendanceStatistics attendanceStatistics, Calendar calendar2) {
        statistics = attendanceStatistics;
        calendar = calendar2;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int day) {
        calendar.set(year, month, day, 0, 0, 0);
        // Nothing reloads here; the new startTime only matters once something later reads it.
        statistics.startTime = calendar.getTimeInMillis();
        String timeString = DateFormatUtils.formatLongDate(calendar.getTimeInMillis());
        statistics.startDateView.setText(timeString);
    }
}
