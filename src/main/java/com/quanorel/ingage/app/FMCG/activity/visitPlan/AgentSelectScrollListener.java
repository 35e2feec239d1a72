/*
 * Starts loading the next agent page when scrolling stops, the last row is on screen and the agent
 * adapter's state is 0.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.widget.AbsListView;

class AgentSelectScrollListener implements AbsListView.OnScrollListener {

	private int lastVisibleIndex;

	final TerminalSelectList owner;

	AgentSelectScrollListener(TerminalSelectList owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (owner.agentAdapter.getState() == 0
				&& lastVisibleIndex == view.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			owner.loadAgents(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is the index just past the last visible row. It equals view.getCount() only at the
		// bottom: with first row 10 and 5 visible rows, the value 15 matches 15 items.
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
