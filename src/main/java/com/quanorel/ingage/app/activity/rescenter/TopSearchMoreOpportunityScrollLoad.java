/*
 * Scroll listener that loads another opportunity page when scrolling goes idle at the end of the
 * list, while the opportunity adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class TopSearchMoreOpportunityScrollLoad implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final TopSearchMoreResult activity;
	
	TopSearchMoreOpportunityScrollLoad(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Scroll state 0 is idle. With 40 rows, first 31 and 9 visible, visibleEnd is 40, which is
		// at least 39, so a load starts.
		if (activity.opportunityAdapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadOpportunityPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
