package com.quanorel.ingage.app.activity.rescenter;

import com.quanorel.ingage.core.widget.ManualListView;

class TopSearchMoreRefreshF implements ManualListView.OnRefreshListener {
	final TopSearchMoreResult activity;
	
	TopSearchMoreRefreshF(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onRefresh() {
		// Refresh resets agentPage, not sharedPage, before loading agents again.
		activity.agentPage = 0;
		activity.loadAgentPage();
	}
}
