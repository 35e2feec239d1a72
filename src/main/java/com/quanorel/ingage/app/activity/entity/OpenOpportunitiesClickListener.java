/*
 * Button listener that records the click, then opens the current object's opportunities through
 * ObjectMain.openOpportunities.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenOpportunitiesClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	OpenOpportunitiesClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openOpportunities();
	}
}
