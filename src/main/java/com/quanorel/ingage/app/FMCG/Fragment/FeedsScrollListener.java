/*
 * Asks AccountFragment to load more items when scrolling stops with the last row on screen and its
 * adapter in state 0.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.widget.AbsListView;

class FeedsScrollListener implements AbsListView.OnScrollListener {
    final AccountFragment owner;
    private int lastVisibleItem;

    FeedsScrollListener(AccountFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(this.owner.adapter.getState() == 0 && this.lastVisibleItem == view.getCount() && scrollState == SCROLL_STATE_IDLE) {
            this.owner.loadItems(false);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first 15 and visible 5 out of 20 rows, the sum is 20, which matches getCount.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
    }
}
