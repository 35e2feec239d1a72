/*
 * Asks the favorites list for more data when the user stops scrolling at its bottom. onScroll
 * keeps the index just past the last visible row. onScrollStateChanged loads when that index
 * equals the row count, the list is idle, and the adapter is in state 0, which the list callback
 * sets after a full page.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.widget.AbsListView;

class InfiniteScrollListener implements AbsListView.OnScrollListener
{

    private int lastVisibleIndex;
    final CompanyViewPager activity;

    InfiniteScrollListener(CompanyViewPager companyViewPager)
    {
        super();
        activity = companyViewPager;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if(activity.favoriteAdapter.getState() == 0 && lastVisibleIndex == view.getCount() && scrollState == SCROLL_STATE_IDLE) {
            activity.loadCollectList(1, false);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // For example, with first row 15 and 5 visible rows in a 20-row list, this gives 20, which
        // matches getCount and lets the idle check fire.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
