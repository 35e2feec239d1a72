/*
 * Loads the next company page when scrolling stops with the last row in view and the all adapter
 * is in state 0.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.widget.AbsListView;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedListCompanyScrollListener implements ManualListView.OnScrollListener {
    private int lastVisibleIndex;
    final FeedList feedList;
	FeedListCompanyScrollListener(FeedList feedList){
		this.feedList = feedList;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    // view.getCount() includes header and footer rows; for example, a first visible index of
	    // 10 with 5 rows visible gives 15, which equals the count of a 15-row list.
	    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex ==view.getCount()) {
			// Only state 0 starts a load; any other adapter state skips it.
			if (feedList.allAdapter.getState() == 0) {
				feedList.loadMoreCompany();
			}
	    }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		lastVisibleIndex =  firstVisibleItem + visibleItemCount;
		}

}
