/*
 * Refresh listener with the same effect as PartnerMarketPullRefresh: page is reset to 0 before
 * loadCampaigns runs.
 */
package com.quanorel.ingage.app.activity.partner;

import com.quanorel.ingage.core.widget.ManualListView;

class PartnerMarketRefresh implements ManualListView.OnRefreshListener
{
    final PartnerMarket activity;

    PartnerMarketRefresh(PartnerMarket activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.page = 0;
        activity.loadCampaigns();
    }

}
