/*
 * Closes ObjectMain's loading dialog, then relieves its approval flow, on each traced tap.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Dismisses main.loadingDialog, which must be non-null, before calling relieveApprovalFlow().
 */
class RelieveFlowClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	RelieveFlowClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.loadingDialog.dismiss();
		// Reached only if dismiss() returned, so a null dialog stops the flow call.
		main.relieveApprovalFlow();
	}
}
