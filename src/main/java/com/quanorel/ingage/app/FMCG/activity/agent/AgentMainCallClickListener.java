/*
 * Click listener for the top call action on AgentMain: it records the click with NBSEventTrace,
 * logs the event_account_main_top_call analytics event, then asks IntentHelper to call the phone
 * number given at construction.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.core.util.IntentHelper;

class AgentMainCallClickListener implements View.OnClickListener {
    final AgentMain agentMain;
    final String phone;

    AgentMainCallClickListener(AgentMain agentMain, String phone) {
        this.agentMain = agentMain;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(agentMain, "event_account_main_top_call");
        IntentHelper.callNumber(agentMain, phone);
    }
}
