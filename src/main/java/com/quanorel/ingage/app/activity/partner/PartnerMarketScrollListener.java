/*
 * Same bottom-of-list paging as PartnerMarketLoadMoreScroll, but this listener requires
 * accountAdapter to be in state 0.
 */
package com.quanorel.ingage.app.activity.partner;

import android.widget.AbsListView;

class PartnerMarketScrollListener implements AbsListView.OnScrollListener
{
    final PartnerMarket activity;

    PartnerMarketScrollListener(PartnerMarket activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (activity.accountAdapter.getState() == 0 && lastVisible >= view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE)
        {
            activity.loadCampaigns();
        }
    }

    /**
     * Starts at 0 until the first onScroll call, so before then only a list of at most one row
     * passes the bottom test.
     */
    private int lastVisible;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        lastVisible = firstVisibleItem + visibleItemCount;
    }
}
