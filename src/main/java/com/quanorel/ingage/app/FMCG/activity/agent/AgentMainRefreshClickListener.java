/*
 * Click listener that records the click with NBSEventTrace and then calls openTeamMembers on
 * AgentMain.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgentMainRefreshClickListener implements View.OnClickListener {
    final AgentMain agentMain;

    AgentMainRefreshClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        agentMain.openTeamMembers();

    }
}
