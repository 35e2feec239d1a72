/*
 * Confirm button of the delete-feed dialog: on click it asks the list adapter to delete the feed
 * kept by the FeedDeleteClickListener that opened the dialog.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FeedDeleteConfirmListener implements View.OnClickListener
{
	final FeedDeleteClickListener owner;

	FeedDeleteConfirmListener(FeedDeleteClickListener feedDeleteClickListener) {
		this.owner = feedDeleteClickListener;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		owner.adapter.deleteFeed(owner.item);
	}
}
