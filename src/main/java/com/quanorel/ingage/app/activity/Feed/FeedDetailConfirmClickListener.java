/*
 * Confirm handler for the delete dialog: it records the click and calls the static
 * FeedContentDetail.deleteFeed with the detail activity, its current feed item and the forSelect
 * flag.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedDetailConfirmClickListener implements View.OnClickListener {
    final FeedDetailDeleteClickListener deleteClickListener;
    FeedDetailConfirmClickListener(FeedDetailDeleteClickListener deleteClickListener){
    	this.deleteClickListener = deleteClickListener;
    }
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
		// forSelect is a Boolean unboxed with booleanValue(), so it must be non-null here.
		FeedContentDetail.deleteFeed(deleteClickListener.feedContentDetail, deleteClickListener.feedContentDetail.feedItem,
				deleteClickListener.feedContentDetail.forSelect.booleanValue());
    }
    
}
