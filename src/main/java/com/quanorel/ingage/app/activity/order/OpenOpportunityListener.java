/*
 * Opens the opportunity linked to an order: each click is traced, then
 * ObjectMain.startObjectForResult starts OpportunityMain for the held JsonOpportunity, with
 * OrderMain as the launching activity.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.opportunity.OpportunityMain;

class OpenOpportunityListener implements View.OnClickListener{
    final JsonOpportunity opportunity;
    final OrderMain main;
    OpenOpportunityListener(OrderMain main,JsonOpportunity opportunity){
        this.main=main;
        this.opportunity=opportunity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ObjectMain.startObjectForResult(main,opportunity, OpportunityMain.class);
    }
}
