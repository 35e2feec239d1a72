/*
 * Closes the PartnerMarket screen when its close control is tapped, after reporting the click to
 * NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerMarketCloseClick implements View.OnClickListener
{
    final PartnerMarket activity;

    PartnerMarketCloseClick(PartnerMarket activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
