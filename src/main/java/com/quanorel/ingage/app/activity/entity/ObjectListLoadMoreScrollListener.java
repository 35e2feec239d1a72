/*
 * Requests the next page of an ObjectList entry when scrolling stops at the bottom. onScroll
 * records the index just past the last visible row. onScrollStateChanged calls loadList(2, -1,
 * false) when that index equals the count and the adapter state is 0.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.AbsListView;

class ObjectListLoadMoreScrollListener implements AbsListView.OnScrollListener {
	final ObjectList list;
	final ObjectList.ListEntry adapter;
	private int lastVisibleItem;

	ObjectListLoadMoreScrollListener(ObjectList list,
			ObjectList.ListEntry holder) {
		this.list = list;
		this.adapter = holder;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((this.adapter.adapter.getState() == 0)
				&& (this.lastVisibleItem == view.getCount())
				&& (scrollState == SCROLL_STATE_IDLE))
			this.list.loadList(2, -1L, false);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 10 and 8 visible gives 18, which matches a list count of 18 only
		// at the end.
		this.lastVisibleItem = (firstVisibleItem + visibleItemCount);
	}
}
