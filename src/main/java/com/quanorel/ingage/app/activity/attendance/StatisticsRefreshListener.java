/*
 * Pull-to-refresh handler for the statistics list. It resets currentPage to 0 before calling
 * loadAllRecords(true, false), so reloading starts from the first page.
 */
package com.quanorel.ingage.app.activity.attendance;

import com.quanorel.ingage.core.widget.ManualListView;

class StatisticsRefreshListener implements ManualListView.OnRefreshListener {
    final AttendanceStatistics statistics;

	StatisticsRefreshListener(AttendanceStatistics statistics) {
        this.statistics = statistics;
	}

	@Override
	public void onRefresh() {
		statistics.currentPage = 0;
		statistics.loadAllRecords(true, false);
	}
}
