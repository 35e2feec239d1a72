/*
 * Pages the SystemNotifications notice list by scroll position, storing the visible end in
 * onScroll and loading once scrolling settles at the bottom.
 */
package com.quanorel.ingage.app.activity.notice;

import android.widget.AbsListView;


class NoticeScrollListener implements AbsListView.OnScrollListener {
	int lastVisibleIndex;
	final SystemNotifications alert;

	NoticeScrollListener(final SystemNotifications alert) {
		this.alert = alert;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only while more notices remain and the adapter state is 0; the bottom row must be
		// visible and the list idle.
		if (alert.hasMore && alert.adapter.getState() == 0) {
			if (lastVisibleIndex == view.getCount()) {
				if(scrollState == SCROLL_STATE_IDLE) {
					// continue loading after the id of the last loaded notice
					if(!alert.notices.isEmpty()) {
						// When the list is empty, noticeId keeps its previous value.
						alert.noticeId = alert.notices.get(alert.notices.size() -
								1).id;
					}
					alert.loadNotices();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
