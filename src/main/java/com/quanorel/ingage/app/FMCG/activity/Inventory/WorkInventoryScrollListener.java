/*
 * Loads the next work inventory page when scrolling stops with the last row on screen and the
 * adapter state is 0, which is set only after a page of 20 or more.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class WorkInventoryScrollListener implements OnScrollListener {
	final WorkInventoryList	list;

	WorkInventoryScrollListener(WorkInventoryList list) {
		this.list = list;
	}

	/**
	 * Position just past the last visible row, updated on every scroll and compared to getCount()
	 * when scrolling stops.
	 */
	private int	lastVisibleItem;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否滚到最后一行
		if (list.adapter.getState() == 0 && lastVisibleItem == view.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			list.loadInventoryPage(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
}
