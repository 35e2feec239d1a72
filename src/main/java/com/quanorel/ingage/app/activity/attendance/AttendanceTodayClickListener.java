/*
 * Switches the statistics date filter to today (filterType 0). A tap on the active filter is
 * ignored; a change updates the date labels and passes the current colleague back through
 * selectColleague.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceTodayClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;

    AttendanceTodayClickListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (statistics.filterType != 0) {
            statistics.filterType = 0;
            statistics.updateDateLabels();
            statistics.selectColleague(statistics.selectedColleague);
        }

    }
}
