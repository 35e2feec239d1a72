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
        // periodLabels and periodStarts share the index which.
        activity.dateText.setText(activity.periodLabels[which]);
        activity.startMillis = activity.periodStarts.get(which);
        DebugLog.logError("this_time", activity.startMillis + "");
        // A period spans seven days.
        activity.endMillis = activity.startMillis + 7 * activity.dayMillis;
        DebugLog.logError("this_time", activity.endMillis + "");
        activity.onDateRangeChanged();
        activity.periodIndex = which;
        // Data is loaded for the day four days after the period start.
        activity.loadReportData(activity.startMillis + 4*activity.dayMillis);
    }
}
