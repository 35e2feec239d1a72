package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

/**
 * Loads the next agent page once scrolling stops at the end of the list, while the agent adapter
 * still expects more (state 0).
 */
class AgentScrollListener implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final TopSearchMoreResult activity;
	
	AgentScrollListener(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (activity.agentAdapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadAgentPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
