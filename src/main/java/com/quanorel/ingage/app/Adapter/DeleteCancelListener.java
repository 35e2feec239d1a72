/*
 * Cancel button of the delete-feed confirmation dialog opened by FeedDeleteClickListener; its
 * click only records the event with the tracing hook.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteCancelListener implements View.OnClickListener
{
	final FeedDeleteClickListener owner;

	DeleteCancelListener(FeedDeleteClickListener feedDeleteClickListener) {
		this.owner = feedDeleteClickListener;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
	}
}
