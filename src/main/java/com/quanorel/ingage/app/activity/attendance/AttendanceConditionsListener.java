/*
 * Reloads all records, with both loadAllRecords flags true, whenever the filter-condition panel is
 * shown; hiding the panel does nothing.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

/**
 * 筛选分组listener
 *
 */
class AttendanceConditionsListener implements SiftConditionsLayout.ActionListener {
    final AttendanceStatistics statistics;

    AttendanceConditionsListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onShow() {
        statistics.loadAllRecords(true, true);
    }

    @Override
    public void onHide() {
    }
}
