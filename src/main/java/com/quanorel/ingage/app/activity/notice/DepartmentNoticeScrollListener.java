/*
 * Loads the next announcement page when scrolling stops with the last row in view.
 */
package com.quanorel.ingage.app.activity.notice;

import android.widget.AbsListView;

class DepartmentNoticeScrollListener implements AbsListView.OnScrollListener {
	private int lastVisibleIndex;
	final DepartmentNotice activity;

	DepartmentNoticeScrollListener(DepartmentNotice activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The load runs only with a result present, hasMore set, adapter state 0 and scrolling
		// idle. lastVisibleIndex equal to the row count means the last row is on screen.
		if (activity.announcementsResult != null && activity.announcementsResult.hasMore && activity.adapter.getState() == 0
				&& scrollState == SCROLL_STATE_IDLE && lastVisibleIndex == view.getCount()) {
			activity.loadAnnouncements();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first visible 12 plus 8 visible rows gives 20, which matches a count of 20.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
