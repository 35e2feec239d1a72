/*
 * Pull-to-refresh handler for the agent list in TerminalSelectList: each refresh asks the owner to
 * load agents with the reload flag set to true.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.core.widget.ManualListView;

class AgentSelectLoadMoreListener implements ManualListView.OnRefreshListener {

	final TerminalSelectList owner;

	AgentSelectLoadMoreListener(TerminalSelectList owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.loadAgents(true);
	}

}
