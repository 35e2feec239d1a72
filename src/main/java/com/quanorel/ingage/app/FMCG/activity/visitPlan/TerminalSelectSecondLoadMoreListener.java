package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.core.widget.ManualListView;

class TerminalSelectSecondLoadMoreListener implements ManualListView.OnRefreshListener {

	final TerminalSelectList owner;

	TerminalSelectSecondLoadMoreListener(TerminalSelectList owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// Refresh passes true, while scrolling to the bottom passes false.
		owner.loadAgents(true);
	}

}
