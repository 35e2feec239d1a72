/*
 * Favorite toggle on the detail screen: it records the click, then removes the favorite when the
 * current item's isfav is true and adds it otherwise.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedDetailFavoriteClickListener implements View.OnClickListener {
    final FeedContentDetail feedContentDetail;
    FeedDetailFavoriteClickListener(FeedContentDetail feedContentDetail){
    	this.feedContentDetail = feedContentDetail;
    }
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    		if (feedContentDetail.feedItem.isfav)
    			feedContentDetail.deleteFavorite(feedContentDetail.feedItem);
    		else
    			feedContentDetail.addFavorite(feedContentDetail.feedItem);
    }
}
