/*
 * Loads the next page of CompanyListFragment when scrolling stops with the last row of the list on
 * screen.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadMoreScrollListener implements OnScrollListener {

	private int lastVisibleEnd;
	final CompanyListFragment fragment;
	
	LoadMoreScrollListener(CompanyListFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is required, so no page is requested while one is loading or after the last
		// page.
		if (fragment.adapter.getState() == 0
				&& lastVisibleEnd == view.getCount()
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			fragment.loadPage(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first row 15 with 6 rows visible gives 21, which equals getCount only when
		// the list has exactly 21 rows.
		lastVisibleEnd = firstVisibleItem + visibleItemCount;
	}

}
