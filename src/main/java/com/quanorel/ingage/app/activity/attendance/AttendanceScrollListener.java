/*
 * Loads the next page of statistics records when the list comes to rest with its last row on
 * screen and the adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * 底部刷新监听
 *
 */
class AttendanceScrollListener implements ManualListView.OnScrollListener {
    /**
     * This is the first visible index plus the visible count, so it equals the item count only
     * when the final row is showing; for example, 15 + 5 = 20 in a 20-item list.
     */
    private int lastVisibleItem;
    final AttendanceStatistics statistics;

    AttendanceScrollListener(AttendanceStatistics attendanceStatistics) {
        statistics = attendanceStatistics;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem == view.getCount() && statistics.statisticsAdapter.getState() == 0) {
            statistics.loadAllRecords(false, false);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        lastVisibleItem = firstVisibleItem + visibleItemCount;

    }

}
