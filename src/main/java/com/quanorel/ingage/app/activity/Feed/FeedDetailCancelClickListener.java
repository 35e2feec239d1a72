/*
 * Cancel handler for the delete-confirmation dialog; it only records the click with NBSEventTrace
 * and holds the delete listener that created it.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedDetailCancelClickListener implements View.OnClickListener {
    final FeedDetailDeleteClickListener deleteClickListener;
    FeedDetailCancelClickListener(FeedDetailDeleteClickListener deleteClickListener){
    	this.deleteClickListener = deleteClickListener;
    }
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    }
}
