/*
 * Starts the next load when the list comes to rest with its last row in view and the adapter is in
 * state 0. onScroll keeps the index just past the last visible row for that check.
 */
package com.quanorel.ingage.app.activity.order;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class OrderListScrollListener implements OnScrollListener{
	final OrderListForObject owner;

	OrderListScrollListener(OrderListForObject owner) {
		this.owner= owner;
	}

	private int lastVisibleIndex;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, with first visible row 10 and 6 rows visible, lastVisibleIndex is 16, which
		// equals getCount only on a 16-row list.
		if (owner.adapter.getState() == 0
				&& lastVisibleIndex == view.getCount()
				&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			owner.loadOrders(1, false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
	
}
