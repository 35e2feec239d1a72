/*
 * Scroll listener that loads another lead page when scrolling goes idle at the end of the list,
 * while the lead adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class TopSearchMoreLeadScrollLoad implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final TopSearchMoreResult activity;
	
	TopSearchMoreLeadScrollLoad(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Scroll state 0 is idle. With 12 rows, first 5 and 6 visible, visibleEnd is 11, which is
		// at least 11, so the second-to-last row showing already qualifies.
		if (activity.leadAdapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadLeadPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
