/*
 * On pull-to-refresh, sets PartnerMarket's page counter to 0 and then calls loadCampaigns, the
 * same reset the add-success path uses.
 */
package com.quanorel.ingage.app.activity.partner;

import com.quanorel.ingage.core.widget.ManualListView;

class PartnerMarketPullRefresh implements ManualListView.OnRefreshListener
{
    final PartnerMarket activity;

    PartnerMarketPullRefresh(PartnerMarket activity)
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
