/*
 * Applies a week picked from a dialog. It shows the week's label, takes the range start from
 * weekStarts at the same index, ends the range seven days later, reloads follow-ups, stores the
 * index and moves the submit time.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.DialogInterface;

import com.quanorel.ingage.core.util.DebugLog;

class PeriodSelectListener implements DialogInterface.OnClickListener {
    final WorkReportCreate activity;

    PeriodSelectListener(WorkReportCreate act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dateView.setText(activity.weekLabels[which]);
        activity.rangeStart = activity.weekStarts.get(which);
        DebugLog.logError("this_time", activity.rangeStart + "");
        // The range spans exactly seven days (7 × dayMillis) from the chosen start.
        activity.rangeEnd = activity.rangeStart + 7 * activity.dayMillis;
        DebugLog.logError("this_time", activity.rangeEnd + "");
        activity.loadFollowUps();
        activity.weekIndex = which;
        // The submit time is four days after the range start, which is the fifth day of the chosen
        // week.
        activity.updateSubmitTime(activity.rangeStart + 4*activity.dayMillis);
    }
}
