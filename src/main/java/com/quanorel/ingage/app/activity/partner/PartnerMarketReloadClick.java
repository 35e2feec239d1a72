/*
 * Reload control for PartnerMarket. It calls loadCampaigns without resetting page, so the current
 * page counter is kept.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerMarketReloadClick implements View.OnClickListener
{
    final PartnerMarket activity;

    PartnerMarketReloadClick(PartnerMarket activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.loadCampaigns();
    }
}
