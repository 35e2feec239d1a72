package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowDetailClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	ShowDetailClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing, then shows the detail view.
		NBSEventTrace.onClickEvent(view);
		entityShow.loadOpportunityTypes();
	}
}
