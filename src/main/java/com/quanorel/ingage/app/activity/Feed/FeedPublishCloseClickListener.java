/*
 * Close button on the publish screen: it records the click and finishes the FeedPublish activity
 * without sending anything.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedPublishCloseClickListener implements View.OnClickListener {
	
	final FeedPublish feedPublish;
	
	FeedPublishCloseClickListener(FeedPublish feedPublish){
		this.feedPublish = feedPublish ;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	feedPublish.finish();
    }
}
