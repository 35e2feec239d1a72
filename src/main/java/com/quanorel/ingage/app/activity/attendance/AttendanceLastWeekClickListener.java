/*
 * Switches the statistics date filter to last week (filterType 3). Only a real change relabels the
 * dates and reruns selectColleague with the current colleague, the same path a colleague tap
 * takes.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceLastWeekClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;

    AttendanceLastWeekClickListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (statistics.filterType != 3) {
            statistics.filterType = 3;
            statistics.updateDateLabels();
            statistics.selectColleague(statistics.selectedColleague);
        }

    }
}
