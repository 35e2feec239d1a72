/*
 * Click listener that records the click with NBSEventTrace and then starts a terminal visit
 * through AgentMain's startTerminalVisit.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgentMainSecondaryClickListener implements View.OnClickListener {
    final AgentMain agentMain;

    AgentMainSecondaryClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        agentMain.startTerminalVisit();

    }
}
