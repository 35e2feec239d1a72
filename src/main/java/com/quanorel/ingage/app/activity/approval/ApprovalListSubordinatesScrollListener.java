/*
 * Scroll listener for the subordinates list that loads the next page once scrolling stops. This
 * happens only while the bottom row is visible and the subordinates adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.approval;

import android.widget.AbsListView;

class ApprovalListSubordinatesScrollListener implements AbsListView.OnScrollListener {
    final ApprovalList list;
    private int lastVisibleIndex;

    ApprovalListSubordinatesScrollListener(ApprovalList list) {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three conditions must hold; for example, first row 10 with 6 visible against 16 rows
        // at rest, with the adapter in state 0, triggers a load.
        if (list.subordinatesAdapter.getState() == 0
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
