/*
 * Starts the approval-creation screen from AgentMain's bottom menu: it logs an analytics event,
 * hides the bottom dialog, then opens ApprovalCreate with AgentMain's object title as
 * "chosen_object" and the "approval" extra set to true.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

class ApprovalClickListener implements View.OnClickListener {
    ApprovalClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsEvents.trackEvent(agentMain, "event_account_more_approve");
        // 发起审批
        agentMain.bottomDialog.hide();
        Intent i = new Intent(agentMain, ApprovalCreate.class);
        i.putExtra("chosen_object", agentMain.objectTitle);
        i.putExtra("approval", true);
        agentMain.startActivity(i);
    }
}
