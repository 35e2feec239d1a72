/*
 * Forwards each tap to EntityShow.reportOpportunity(); besides the EntityShow given to the
 * constructor it holds no state and reads nothing from the view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReportOpportunityClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	ReportOpportunityClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing before delegating to reportOpportunity().
		NBSEventTrace.onClickEvent(view);
		entityShow.reportOpportunity();
	}
}
