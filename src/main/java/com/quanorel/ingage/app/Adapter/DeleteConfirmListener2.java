package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Confirm button of the delete dialog. It deletes the item held by the owning click listener.
 */
class DeleteConfirmListener2 implements View.OnClickListener
{
	final FeedDeleteClickListener owner;

	DeleteConfirmListener2(FeedDeleteClickListener feedDeleteClickListener) {
		this.owner = feedDeleteClickListener;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		owner.adapter.deleteFeed(owner.item);
	}
}
