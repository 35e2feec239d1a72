/*
 * Scroll listener for the others list that loads the next page once scrolling stops, while the
 * bottom row is visible and the others adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.approval;

import android.widget.AbsListView;

class ApprovalListOthersScrollListener implements AbsListView.OnScrollListener {
	final ApprovalList list;
	private int lastVisibleIndex;

	ApprovalListOthersScrollListener(ApprovalList list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The bottom test compares first plus visible rows with the count; for example, 10 plus 6
		// against 16 rows passes.
		if (list.othersAdapter.getState() == 0
				&& lastVisibleIndex == view.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			list.loadList(list.tab);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
