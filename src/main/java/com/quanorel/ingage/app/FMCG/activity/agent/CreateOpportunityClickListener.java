/*
 * Handles the bottom-menu item for creating an opportunity: logs an analytics event, hides the
 * menu and asks AgentMain to load the opportunity entity types before any create screen opens.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class CreateOpportunityClickListener implements View.OnClickListener {
    CreateOpportunityClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(agentMain, "event_account_more_create_opportunity");
        // 点击新建商业机会
        agentMain.bottomDialog.hide();
        agentMain.loadOpportunityEntityTypes();
    }
}
