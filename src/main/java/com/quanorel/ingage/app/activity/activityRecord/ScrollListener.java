/*
 * Loads the next page of ActivityList's feeds when scrolling stops at the bottom. onScroll records
 * the position just past the last visible row, and onScrollStateChanged compares that position to
 * the row count.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class ScrollListener implements ManualListView.OnScrollListener {
    private int lastVisibleIndex;
    final ActivityList activityList;

    ScrollListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override // com.quanorel.ingage.core.widget.ManualListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading needs the last row visible and footer state 0,
        // which is set only while more pages exist.
        if (scrollState == SCROLL_STATE_IDLE && this.lastVisibleIndex == view.getCount() && this.activityList.listAdapter.getState() == 0) {
            this.activityList.loadFeeds(false, false);
        }
    }

    @Override // com.quanorel.ingage.core.widget.ManualListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: a first visible row of 10 with 5 rows shown gives 15. That equals getCount for
        // a 15-row list, which means the last row is on screen.
        this.lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
