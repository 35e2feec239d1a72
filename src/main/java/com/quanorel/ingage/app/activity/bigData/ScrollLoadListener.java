/*
 * Loads the next page of companies when scrolling stops at the end of the list. onScroll records
 * the index just past the last visible row, and onScrollStateChanged compares it with the item
 * count.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener
{
    final CompanySearchList list;
    /**
     * For example, rows 10 to 19 visible gives 20, which matches a count of 20 when the end is in
     * view.
     */
    private int             lastVisibleIndex;

    ScrollLoadListener( CompanySearchList list )
    {
        this.list = list;
    }

    // Loads the next page once scrolling stops at the end of the list
    @Override
    public void onScrollStateChanged( AbsListView view, int scrollState )
    {
        // Footer state 0 is the only one that allows loading, so a last page, an empty result or
        // an error stops further requests.
        if ( list.companyAdapter.getState() == 0
            && lastVisibleIndex == view.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE )
        {
            list.loadCompanies( 1, false );
        }
    }

    @Override
    public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
    {
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }
}
