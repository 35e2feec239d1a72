/*
 * Click listener that opens ContactRelationList for the agent shown in AgentMain, passing the
 * agent's id and name taken from objectTitle and the parent-child tree from its detail.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.activity.contact.ContactRelationList;

class AgentMainContactsClickListener implements View.OnClickListener {
    final AgentMain agentMain;

    AgentMainContactsClickListener(AgentMain accountMain) {
        this.agentMain = accountMain;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The activity is started without waiting for a result, so nothing done there is reported
        // back to AgentMain through this call.
        Intent intent = new Intent(agentMain, ContactRelationList.class);
        // agentDetail must be a JsonAgentDetail, or this cast throws. "sum" carries parentChildTree.
        intent.putExtra("id", agentMain.objectTitle
                .id);
        intent.putExtra("sum",
                ((JsonAgentDetail) agentMain.detail).parentChildTree);
        intent.putExtra("accountName", agentMain.objectTitle
                .name);
        agentMain.startActivity(intent);
    }
}
