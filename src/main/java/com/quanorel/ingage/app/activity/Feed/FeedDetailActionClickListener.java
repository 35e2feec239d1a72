/*
 * Click handler on the feed detail screen that records the click with NBSEventTrace and asks the
 * detail activity to load its next page of comments.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedDetailActionClickListener implements View.OnClickListener {

	final FeedContentDetail feedContentDetail;
	FeedDetailActionClickListener(FeedContentDetail feedContentDetail){
		this.feedContentDetail = feedContentDetail;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	feedContentDetail.loadNextComments();
    }
}
