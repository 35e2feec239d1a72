/*
 * Keeps the source tab label in step with the filter: every filter change in the conditions layout
 * asks the statistics screen to rebuild that text through updateSourceText.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;

/**
 * 重置监听器
 *
 */
class AttendanceConditionsResetListener implements SiftConditionsLayout.FilterChangeListener {
    final AttendanceStatistics statistics;

    AttendanceConditionsResetListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onFilterChanged() {
        statistics.updateSourceText();
    }
}
