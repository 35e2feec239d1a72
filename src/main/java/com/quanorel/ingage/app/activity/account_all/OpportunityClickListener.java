package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;

/**
 * Opens the opportunity detail screen for one opportunity, launched for a result so
 * DetailInfomations gets control back when it closes.
 */
class OpportunityClickListener implements View.OnClickListener{
    final DetailInfomations activity;
    final JsonOpportunity opportunity;

    OpportunityClickListener(DetailInfomations activity, JsonOpportunity opportunity) {
        this.activity = activity;
        this.opportunity = opportunity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ObjectMain.startObjectForResult(activity, opportunity, OpportunityMain.class);
    }
}
