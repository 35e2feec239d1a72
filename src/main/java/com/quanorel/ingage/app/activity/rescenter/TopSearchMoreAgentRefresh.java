/*
 * Pull-to-refresh listener for the agent results. It resets agentPage, not sharedPage, before
 * loading.
 */
package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class TopSearchMoreAgentRefresh implements ManualListView.OnRefreshListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreAgentRefresh(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onRefresh() {
		activity.agentPage = 0;
		activity.loadAgentPage();
	}
}
