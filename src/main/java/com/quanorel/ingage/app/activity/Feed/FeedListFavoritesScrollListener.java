/*
 * Loads the next favorites page when scrolling stops with the last row in view and the favorite
 * adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedListFavoritesScrollListener implements ManualListView.OnScrollListener {
    private int lastVisibleIndex;
	final FeedList feedList;
	FeedListFavoritesScrollListener(FeedList feedList){
		this.feedList = feedList;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    // lastVisibleIndex is first visible plus visible count; for example, 20 plus 4 equals 24,
	    // matching a 24-row list including headers and footers.
	    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex ==view.getCount()) {
			// Any adapter state other than 0 skips the load.
			if (feedList.favoriteAdapter.getState() == 0) {
				feedList.loadMoreFavorites();
			}
	    }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		lastVisibleIndex =  firstVisibleItem + visibleItemCount;		
	}

}
