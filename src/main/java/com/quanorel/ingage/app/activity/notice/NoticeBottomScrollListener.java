/*
 * Requests the next page of MentionsList comments: onScroll stores the end of the visible window,
 * and onScrollStateChanged loads when that end reaches the row count.
 */
package com.quanorel.ingage.app.activity.notice;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class NoticeBottomScrollListener implements ManualListView.OnScrollListener {
	private int lastVisibleIndex;
	final MentionsList mentionsList;

	NoticeBottomScrollListener(final MentionsList mentionsList) {
		this.mentionsList = mentionsList;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the last item is visible
		if (mentionsList.commentAdapter.getState() == 0) {
			// For example, first item 20 plus 4 visible gives 24; with 24 rows the last row is
			// showing, so comments load.
			if (lastVisibleIndex == view.getCount()) {
				mentionsList.loadComments();
				return;
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}
}
