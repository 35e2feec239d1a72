/*
 * Switches the statistics date filter to this week (filterType 2). A tap while it is already
 * selected does nothing; otherwise the date labels are updated and selectColleague reruns with the
 * current colleague.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AttendanceThisWeekClickListener implements View.OnClickListener {
    final AttendanceStatistics statistics;

    AttendanceThisWeekClickListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (statistics.filterType != 2) {
            statistics.filterType = 2;
            statistics.updateDateLabels();
            statistics.selectColleague(statistics.selectedColleague);
        }

    }
}
