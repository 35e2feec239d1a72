/*
 * Asks for more feeds when scrolling stops with the last row visible. It does this by calling
 * GroupDetail.onItemClick with that index and null views.
 */
package com.quanorel.ingage.app.activity.group;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedScrollListener implements ManualListView.OnScrollListener {

	final GroupDetail group;
	private int lastItemIndex;// 当前ListView中最后一个Item的索引

	FeedScrollListener(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否滚到最后一行
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& lastItemIndex == view.getCount()) {

			// Only state 0 triggers the call; FeedsResponseHandler sets state 0 after a full page
			// that reports more to come.
			if (group.feedAdapter.getState() == 0) {
				group.onItemClick(null, null, lastItemIndex, 0);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastItemIndex = firstVisibleItem + visibleItemCount;
	}
}
