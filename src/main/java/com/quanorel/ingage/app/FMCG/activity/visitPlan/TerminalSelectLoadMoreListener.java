/*
 * Pull-to-refresh handler for the terminal list in TerminalSelectList: each refresh asks the owner
 * to load terminals with the reload flag set to true.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.core.widget.ManualListView;

class TerminalSelectLoadMoreListener implements ManualListView.OnRefreshListener {

	final TerminalSelectList owner;

	TerminalSelectLoadMoreListener(TerminalSelectList owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.loadTerminals(true);
	}

}
