/*
 * Scroll handler that loads the next page of expenses when scrolling stops with the last row of
 * the expense list in view.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.widget.AbsListView;

class ExpenseListScrollListener implements AbsListView.OnScrollListener {
	final ExpenseList	expenseList;
	/**
	 * Index just past the last visible row; it equals the list count when the final row is
	 * visible.
	 */
	private int			lastVisibleIndex;
	
	ExpenseListScrollListener(ExpenseList expenseList) {
		this.expenseList = expenseList;
	}
	
	@Override
	public void onScrollStateChanged(
			AbsListView view, int scrollState) {
		// Loads only in adapter state 0, which the expenses callback sets after a reply of more
		// than ten items.
		if (expenseList.expenseAdapter.getState() == 0 && lastVisibleIndex == view.getCount()) {
			if (scrollState == SCROLL_STATE_IDLE) {
				expenseList.loadExpenses();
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
