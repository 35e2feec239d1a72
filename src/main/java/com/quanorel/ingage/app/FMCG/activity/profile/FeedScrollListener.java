package com.quanorel.ingage.app.FMCG.activity.profile;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.PullImageReListView;

/**
 * Loads the next feed page when the list settles on its last row, and shows the floating tab bar
 * once the list has scrolled past its header.
 */
class FeedScrollListener implements PullImageReListView.OnScrollListener {
	final FmcgProfileHome home;
	int lastVisibleItem;

	FeedScrollListener(FmcgProfileHome home) {
		this.home = home;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleItem == view.getCount() && home.feedAdapter.getState() == 0 && home.isFeedMode) {
			home.loadFeeds(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount;
		home.switchLayoutSuspend.setVisibility(firstVisibleItem >= 1 ? android.view.View.VISIBLE : android.view.View.GONE);
		home.titleView.setVisibility(home.switchLayoutSuspend.getVisibility());
	}
}
