/*
 * Click listener for the follow action in AgentMain's bottom dialog: it hides the dialog first,
 * logs the care analytics event, then toggles the follow state of the current detail.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class AgentMainCareClickListener implements View.OnClickListener {
    final AgentMain agentMain;

    AgentMainCareClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        agentMain.bottomDialog.hide();
        AnalyticsEvents.trackEvent(agentMain, "event_account_more_care");
        agentMain.toggleFollow(agentMain.detail);
    }
}
