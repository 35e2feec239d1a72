package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Filing entry of the opportunity menu: closes the menu and files the opportunity.
 */
class ReportClickListener implements View.OnClickListener {
	final OpportunityMain main;

	ReportClickListener(OpportunityMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.loadingDialog.dismiss();
		main.reportOpportunity();
	}
}
