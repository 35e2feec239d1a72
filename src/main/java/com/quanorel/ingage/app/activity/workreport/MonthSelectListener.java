/*
 * Applies a month picked from a dialog list. It shows the label, sets the activity's range from
 * that month's start to the next month's start, reloads follow-ups and records the chosen index.
 * The index which addresses both options and monthStarts, so the two arrays must be in the same
 * order.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.DialogInterface;

import java.util.Calendar;

class MonthSelectListener implements DialogInterface.OnClickListener {
    final String[] options;
    final WorkReportCreate activity;

    MonthSelectListener(WorkReportCreate act, String[] text) {
        activity = act;
        options = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dateView.setText(options[which]);
        activity.rangeStart = activity.monthStarts.get(which);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(activity.rangeStart);
        // December rolls over to January of the next year. For example, a range starting on 1
        // December of year Y ends on 1 January of Y+1.
        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
        } else {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        }
        activity.rangeEnd = calendar.getTimeInMillis();
        activity.loadFollowUps();
        // monthOffset is updated only after loadFollowUps has been called.
        activity.monthOffset = which;
    }
}
