/*
 * Loads the next page when the list is scrolled to its end and comes to rest. It only does so when
 * sortIndex is nonzero and the adapter state is 0; LoadMoreClickListener covers sortIndex 0.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
	final OpportunityList list;

	/**
	 * Number of rows up to and including the last visible one, updated by onScroll.
	 */
	private int lastVisibleIndex;

	ScrollLoadListener(OpportunityList list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {

		if ((list.sortIndex != 0) && list.listAdapter.getState() == 0
				&& lastVisibleIndex == listView.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			list.loadData(1, -1, false, -1);
		}
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first visible 10 plus 8 visible gives 18, which equals a getCount of 18 at
		// the bottom.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
