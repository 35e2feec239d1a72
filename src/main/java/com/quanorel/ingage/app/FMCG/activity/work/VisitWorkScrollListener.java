/*
 * Loads the next page of visit records when scrolling stops at the end of the list while the
 * adapter state is 0.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.widget.AbsListView;

class VisitWorkScrollListener implements AbsListView.OnScrollListener {
    private int lastVisibleItem;
    final VisitWorkList owner;

    VisitWorkScrollListener(VisitWorkList visitworklist) {
        owner = visitworklist;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // A scroll state of 0 is AbsListView.SCROLL_STATE_IDLE, so loading waits until the scroll
        // has come to rest.
        if (owner.recordsAdapter.getState() == 0 && lastVisibleItem == abslistview.getCount() && i == 0) {
            owner.loadRecords(false);
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // This is the first visible index plus the visible count, which is one past the last
        // visible row. For example, 15 + 5 = 20 matches a count of 20 at the bottom of the list.
        lastVisibleItem = i + j;
    }
}
