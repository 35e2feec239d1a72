/*
 * Asks for the next search page when scrolling stops with the last row on screen and the adapter
 * state is 0. onScroll records the position just past the last visible row, and
 * onScrollStateChanged compares it to the item count.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class SearchInventoryScrollListener implements OnScrollListener {
	private int						lastVisibleItem;
	final SearchInventoryActivity	activity;

	SearchInventoryScrollListener(SearchInventoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// status 0: more items can still be loaded
		if (activity.adapter.getState() == 0 && lastVisibleItem == view.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			activity.loadInventory(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, a first visible row of 15 with 5 rows showing gives 20, which equals
		// getCount() when the view holds 20 rows.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
}
