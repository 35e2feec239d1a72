/*
 * Pull-to-refresh for the user's own feed list: it resets minePage to 0 and the request page to 1,
 * then reloads from the first page.
 */
package com.quanorel.ingage.app.activity.Feed;

import com.quanorel.ingage.core.widget.ManualListView;

class FeedListMineRefreshListener implements ManualListView.OnRefreshListener{
	final FeedList feedList;
	FeedListMineRefreshListener(FeedList feedList){
		this.feedList = feedList;
	}
	@Override
	public void onRefresh() {
		feedList.minePage = 0;
		feedList.mineRequest.page = 1;
		feedList.loadMineFeeds();
	}

}
