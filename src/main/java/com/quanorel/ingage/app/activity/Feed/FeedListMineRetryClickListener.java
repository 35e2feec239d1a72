/*
 * Retry button on the user's own feed list: it records the click with NBSEventTrace and calls
 * loadMineFeeds to request the page again.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedListMineRetryClickListener implements View.OnClickListener {
	final FeedList feedList;
	FeedListMineRetryClickListener(FeedList feedList){
		this.feedList = feedList;
	}
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        feedList.loadMineFeeds();
    }
}
