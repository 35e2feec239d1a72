/*
 * Takes a loaded single feed and makes it the current item for the activity, its adapter and the
 * header feed view. It rebinds the header when one exists and fetches the likers when the like
 * count is above zero. A null result is ignored.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailLoadCallback extends ResultHandler {
	final FeedContentDetail feedContentDetail;
	FeedDetailLoadCallback(FeedContentDetail feedContentDetail,Context context) {
		super(context);
		this.feedContentDetail = feedContentDetail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		if(result==null)
			return;
		JsonFeedOne single1 = (JsonFeedOne) result;

		// keep local reference
		feedContentDetail.feedItem = single1.feed;
		// The adapter and the header view are pointed at the new object so they render the freshly
		// loaded item and not the previous one.
		feedContentDetail.adapter.feedItem = feedContentDetail.feedItem;
		feedContentDetail.feedView.feedItem = feedContentDetail.feedItem;

		// set the header
		if (feedContentDetail.listHeader != null)
			feedContentDetail.feedView.bindView(feedContentDetail.listHeader);

		// load the users who liked the feed
		if (feedContentDetail.feedItem.feedUpCount > 0) {
			feedContentDetail.loadFeedUpUsers();			
		}				

	}

	@Override
	protected void onErrorHandled() {				
	}
}
