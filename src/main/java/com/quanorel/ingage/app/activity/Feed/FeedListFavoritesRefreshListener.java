/*
 * Pull-to-refresh handler for the favorites list: it resets FeedList's favorites page counters to
 * the start, then asks FeedList to load favorites again.
 */
package com.quanorel.ingage.app.activity.Feed;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedListFavoritesRefreshListener implements ManualListView.OnRefreshListener{
	final FeedList feedList;
	FeedListFavoritesRefreshListener(FeedList feedList){
		this.feedList = feedList;
	}	@Override
	public void onRefresh() {
		// favoritesPage restarts at 0 while the request page is 1-based.
		feedList.favoritesPage = 0;
		feedList.favoritesRequest.page = 1;
		feedList.loadMoreFavorites();				
	}

}
