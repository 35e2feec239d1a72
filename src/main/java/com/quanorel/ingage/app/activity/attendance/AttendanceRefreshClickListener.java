/*
 * Reloads the statistics records when the refresh control is tapped, passing false for both
 * loadAllRecords flags, whereas the filter and type changes here pass true first.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 刷新listener
 *
 */
class AttendanceRefreshClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;

    AttendanceRefreshClickListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        statistics.loadAllRecords(false, false);
    }

}
