/*
 * Loads the next page of a tab when scrolling stops while the last row is on screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    /**
     * One past the index of the last visible row, updated on every scroll.
     */
    private int lastVisibleIndex;
    final EntityList list;
    final EntityList.ListTab holder;
    final int position;

    LoadMoreScrollListener(EntityList list, EntityList.ListTab holder, int position) {
        this.list = list;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // EntityListLoadCallback sets state 0 only after a full page, so the empty, end and error
        // states never load more. Example: first row 15 plus 5 visible rows gives 20; with a count
        // of 20, an idle scroll then loads.
        if (holder.adapter.getState() == 0) {
            if (lastVisibleIndex == view.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                list.loadPage(position, list.requestType, -1, false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
