/*
 * Applies the date picked for the end of a custom range. The shared Calendar is set to that day at
 * 00:00:00, its millis are stored as endTime, and the end-date view shows it formatted.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

/**
 * 设置结束时间Listener
 *
 */
class AttendanceEndDateListener implements DatePickerDialog.OnDateSetListener {
    final AttendanceStatistics statistics;
    final Calendar calendar;

    AttendanceEndDateListener(AttendanceStatistics attendanceStatistics, Calendar calendar2) {
        statistics = attendanceStatistics;
        calendar = calendar2;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month,
                          int day) {
        // DatePicker gives a zero-based month, which matches Calendar's own numbering, so it is
        // passed through unchanged.
        calendar.set(year, month, day, 0, 0, 0);
        statistics.endTime = calendar.getTimeInMillis();
        String timeString = DateFormatUtils.formatLongDate(calendar.getTimeInMillis());
        statistics.endDateView.setText(timeString);
    }
}
