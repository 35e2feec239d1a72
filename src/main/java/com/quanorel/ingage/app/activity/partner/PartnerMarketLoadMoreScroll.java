/*
 * Loads the next campaign page for PartnerMarket when scrolling stops at the bottom while
 * entityAdapter is in state 0.
 */
package com.quanorel.ingage.app.activity.partner;

import android.widget.AbsListView;

class PartnerMarketLoadMoreScroll implements AbsListView.OnScrollListener
{
    final PartnerMarket activity;

    PartnerMarketLoadMoreScroll(PartnerMarket activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (activity.entityAdapter.getState() == 0 && lastVisible >= view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE)
        {
            activity.loadCampaigns();
        }
    }

    private int lastVisible;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This is one past the last visible index. A first index of 25 plus 5 visible rows gives
        // 30, which meets the count-minus-one test for a 30-row list.
        lastVisible = firstVisibleItem + visibleItemCount;
    }
}
