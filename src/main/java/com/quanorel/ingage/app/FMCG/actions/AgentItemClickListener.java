/*
 * Opens the agent detail screen when a list row is tapped, but only if the agent item at the
 * holder's current position has canView set; each tap is first reported to the click event trace.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AgentItemClickListener implements View.OnClickListener {
    final AgentListAdapter.AgentViewHolder holder;
    final AgentListAdapter outer;
    AgentItemClickListener(AgentListAdapter.AgentViewHolder holder,AgentListAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (outer.agentItems.get(holder.position).canView) {
            outer.openAgentDetail(holder.item);
        }
    }
}
