package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens opportunity creation for the shown object, with no preset opportunity type.
 */
class CreateOpportunityClickListener implements View.OnClickListener {
	final ObjectMain main;

	CreateOpportunityClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.createOpportunity(null, -1L, false);
	}
}
