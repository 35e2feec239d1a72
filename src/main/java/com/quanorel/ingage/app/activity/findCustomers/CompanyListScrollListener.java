/*
 * Loads more companies when scrolling stops with the last row in view and the adapter is in state
 * 0.
 */
package com.quanorel.ingage.app.activity.findCustomers;

import android.widget.AbsListView;

class CompanyListScrollListener
		implements AbsListView.OnScrollListener {
	final CompanyList outer;
	private int lastVisibleIndex;

	CompanyListScrollListener(CompanyList outer) {
		this.outer = outer;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((outer.adapter.getState() == 0) && (lastVisibleIndex == view.getCount())
				&& (scrollState == SCROLL_STATE_IDLE)) {
			outer.loadCompanies(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	                     int totalItemCount) {
		// This equals the row count when the last row is visible: first 15 plus 6 visible gives 21
		// for a 21-row list. It stays 0 until onScroll first runs.
		lastVisibleIndex = (firstVisibleItem + visibleItemCount);
	}
}
