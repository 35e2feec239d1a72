package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadOpportunityTypesClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	LoadOpportunityTypesClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing, then loads the opportunity types.
		NBSEventTrace.onClickEvent(view);
		entityShow.loadOpportunityTypes();
	}
}
