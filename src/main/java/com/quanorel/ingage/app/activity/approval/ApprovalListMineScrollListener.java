/*
 * Scroll listener for the mine list that loads the next page once scrolling stops. This happens
 * only while the bottom row is visible and the mine adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.approval;

import android.widget.AbsListView;

class ApprovalListMineScrollListener implements AbsListView.OnScrollListener {
    final ApprovalList list;
    /**
     * Holds the value onScroll last computed; it starts at 0 until the first scroll callback.
     */
    private int lastVisibleIndex;

    ApprovalListMineScrollListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The index equals getCount only at the bottom; for example, first row 10 plus 6 visible
        // rows equals 16 total rows.
        if (list.mineAdapter.getState() == 0
                && lastVisibleIndex == view.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            list.loadList(list.tab);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
