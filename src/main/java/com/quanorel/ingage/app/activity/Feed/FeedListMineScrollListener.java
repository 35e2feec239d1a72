/*
 * Loads the next page of the user's own feeds when scrolling stops with the last row in view and
 * the feed adapter is in state 0.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedListMineScrollListener implements ManualListView.OnScrollListener {
    private int lastVisibleIndex;
    final FeedList feedList;
	FeedListMineScrollListener(FeedList feedList){
		this.feedList = feedList;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    // lastVisibleIndex is first visible plus visible count; for example, 8 plus 7 equals 15,
	    // which matches a 15-row list, counting headers and footers.
	    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex ==view.getCount()) {
			// Any adapter state other than 0 skips the load.
			if (feedList.feedAdapter.getState() == 0) {
				feedList.loadMineFeeds();
			}
	    }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		lastVisibleIndex =  firstVisibleItem + visibleItemCount;
		}

}
