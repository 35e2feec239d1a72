/*
 * Retry control that traces the click and calls loadCampaigns, leaving the page counter as the
 * failed load left it.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerMarketRetryClick implements View.OnClickListener
{
    final PartnerMarket activity;

    PartnerMarketRetryClick(PartnerMarket activity)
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
