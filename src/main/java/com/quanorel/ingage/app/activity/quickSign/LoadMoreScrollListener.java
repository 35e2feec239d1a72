/*
 * Scroll listener that asks QuickSignSelected for the next page when the list stops scrolling with
 * its last row visible and the adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	private int lastVisibleIndex;
	final QuickSignSelected selected;

	LoadMoreScrollListener(QuickSignSelected selected) {
		this.selected = selected;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// SelectedAccountsCallback sets state 0 only after a full page of 20, so a short or empty
		// page stops further loads.
		if (selected.adapter.getState() == 0 && lastVisibleIndex >= view.getCount() - 1
				&& scrollState == SCROLL_STATE_IDLE) {
			selected.loadAccounts();
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Holds the index one past the last visible row; a first row of 10 with 8 visible gives
		// 18, which meets count − 1 for a 19-row list.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
