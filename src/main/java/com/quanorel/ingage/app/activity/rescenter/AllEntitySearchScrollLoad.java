/*
 * Scroll listener that loads the next AllEntitySearch page when scrolling comes to rest at the end
 * of the list, but only while the adapter reports state 0.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.widget.AbsListView;

class AllEntitySearchScrollLoad implements AbsListView.OnScrollListener {
	private int visibleEnd;
	final AllEntitySearch activity;
	
	AllEntitySearchScrollLoad(AllEntitySearch allentitysearch) {
		activity = allentitysearch;
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Scroll state 0 is idle. visibleEnd comes from onScroll; for example, with 20 rows, first
		// visible 12 and 8 visible, 20 >= 19, so a stop there loads.
		if (activity.adapter.getState() == 0
				&& visibleEnd >= view.getCount() - 1 && state == 0) {
			activity.loadNextPage();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
}
