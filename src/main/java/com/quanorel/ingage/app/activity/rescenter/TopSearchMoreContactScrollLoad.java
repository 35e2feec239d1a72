/*
 * Scroll listener that loads another contact page when scrolling goes idle at the end of the list,
 * while the contact adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class TopSearchMoreContactScrollLoad implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final TopSearchMoreResult activity;
	
	TopSearchMoreContactScrollLoad(TopSearchMoreResult result) {
		activity = result;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Scroll state 0 is idle. With 10 rows, first 3 and 7 visible, visibleEnd is 10, which is
		// at least 9, so a load starts.
		if (activity.contactAdapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadContactPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
