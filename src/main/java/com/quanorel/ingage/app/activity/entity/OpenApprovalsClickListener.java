/*
 * Routes a tap on an ObjectMain view to that activity's approvals screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens approvals through main.openApprovals(); nothing is refreshed here.
 */
class OpenApprovalsClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	OpenApprovalsClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		// Tracing runs first, so the tap is recorded even if the delegated call throws.
		NBSEventTrace.onClickEvent(v);
		main.openApprovals();
	}
}
