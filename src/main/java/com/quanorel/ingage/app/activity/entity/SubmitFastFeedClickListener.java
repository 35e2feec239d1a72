package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitFastFeedClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	SubmitFastFeedClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing, then submits the fast feed with no list.
		NBSEventTrace.onClickEvent(view);
		entityShow.submitFastFeed(null);
	}
}
