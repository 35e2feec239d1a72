/*
 * Asks the shared TopSearchMoreResult for the next agent page from scroll events; visibleEnd
 * carries the last onScroll position into onScrollStateChanged.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class TopSearchMoreAgentScrollLoad implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final TopSearchMoreResult activity;
	
	TopSearchMoreAgentScrollLoad(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Loads when scrolling stops at the end and the agent adapter state is 0.
		if (activity.agentAdapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadAgentPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With rows 15 to 19 visible, 15 + 5 gives 20, which meets the end test on a 21-row list
		// (20 >= 21 - 1).
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
