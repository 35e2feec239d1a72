/*
 * Asks ColleagueCollectList for its next page when scrolling stops with the last row visible and
 * the adapter is in state 0, the state LoadCollectionsCallback sets while more pages exist.
 * onScroll keeps track of where the visible range ends, and onScrollStateChanged compares that
 * with the item count.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.widget.AbsListView;

class CollectionScrollListener implements AbsListView.OnScrollListener {

	final ColleagueCollectList list;

	CollectionScrollListener(ColleagueCollectList list) {
		this.list = list;
	}

	/**
	 * For example, first visible 10 and 5 visible gives 15. With 15 items, that means the end of
	 * the list is on screen.
	 */
	private int lastVisibleEnd;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list rests at its last item
		if (list.adapter.getState() == 0 && this.lastVisibleEnd == view.getCount()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				list.loadPage();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.lastVisibleEnd = firstVisibleItem + visibleItemCount;
	}

}
