/*
 * Retry button on the favorites list: it records the click with NBSEventTrace and calls
 * loadMoreFavorites to request the favorites page again.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedListFavoritesRetryClickListener implements View.OnClickListener {
	final FeedList feedList;
	FeedListFavoritesRetryClickListener(FeedList feedList){
		this.feedList = feedList;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	feedList.loadMoreFavorites();
    }
}
