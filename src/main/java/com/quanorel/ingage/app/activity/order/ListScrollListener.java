/*
 * Loads more returned orders when the list comes to rest with its last row in view. onScroll
 * records where the visible range ends, and onScrollStateChanged compares that with the item count
 * once scrolling is idle.
 */
package com.quanorel.ingage.app.activity.order;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final OrderReturnedList activity;

    ListScrollListener(OrderReturnedList activity) {
        this.activity = activity;
    }

    /**
     * Index one past the last visible row. For example, first row 10 with 8 rows visible gives 18.
     */
    private int visibleEnd;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when all three hold: the adapter state is 0, the visible end equals the item
        // count, and scrolling is idle. With 18 items and visibleEnd 18 at rest, a load starts.
        if (activity.adapter.getState() == 0 && visibleEnd == view.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.loadPage(1, false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        visibleEnd = firstVisibleItem + visibleItemCount;
    }
}
