/*
 * Loads the next page of the partner list when the user stops scrolling at its end.
 */
package com.quanorel.ingage.app.activity.partner;

import android.widget.AbsListView;

class PartnerListScrollListener implements AbsListView.OnScrollListener {

	private int lastVisibleItem;

	final PartnerListForObject partnerList;

	PartnerListScrollListener(PartnerListForObject list) {
		partnerList = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// 滚到listview最底部时加载更多数据
		if (partnerList.adapter.getState() == 0
				&& lastVisibleItem == view.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			partnerList.loadData(1, false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This sum equals getCount() once the last row is visible. A load also needs adapter state
		// 0, which PartnerListCallback sets after a full page of 20.
		lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
}
