/*
 * Loads the next page of the group's files when scrolling stops at the end of the list. It uses
 * the last visible index that onScroll records.
 */
package com.quanorel.ingage.app.activity.group;

import android.widget.AbsListView;

class DocsScrollListener implements AbsListView.OnScrollListener {

	final GroupDetail group;
	private int lastVisibleIndex;// 当前ListView中最后一个Item的索引

	DocsScrollListener(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 判断是否滚到最后一行
		if (group.hasMoreFiles
				&& group.resAdapter.getState() != 1
				&& lastVisibleIndex == view.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// This fires only when more files exist, the adapter is not in state 1, and the view
			// has settled with its last item showing. For example, with first 10 and visible 5, an
			// index of 15 matches a count of 15.
			group.onFolderChanged(false, -1);

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
