/*
 * Scroll handler that loads the next page of accounts when scrolling stops with the last row of
 * the account list in view.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.widget.AbsListView;

class ExpenseListAccountScrollListener implements AbsListView.OnScrollListener {
	final ExpenseList	expenseList;
	/**
	 * Index just past the last visible row, updated on every scroll; it equals the list count when
	 * the final row is showing.
	 */
	private int			lastVisibleIndex;
	
	ExpenseListAccountScrollListener(ExpenseList expenseList) {
		this.expenseList = expenseList;
	}
	
	@Override
	public void onScrollStateChanged(
			AbsListView view, int scrollState) {
		// Loads only in adapter state 0, which the accounts callback sets after a reply of more
		// than ten items.
		if (expenseList.accountAdapter.getState() == 0 && lastVisibleIndex == view.getCount()) {
			if (scrollState == SCROLL_STATE_IDLE) {
				expenseList.loadAccounts();
			}
		}
	}
	
	@Override
	public void onScroll(
			AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
