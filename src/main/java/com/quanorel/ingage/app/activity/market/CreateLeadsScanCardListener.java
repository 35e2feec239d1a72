/*
 * Click listener for one CreateLeads screen. It records the click through NBSEventTrace, then
 * calls openLeadsCreate; CreateLeadsManualInputListener is identical apart from the flag.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateLeadsScanCardListener implements View.OnClickListener {

	final CreateLeads leads;

	CreateLeadsScanCardListener(CreateLeads l) {
		leads = l;
	}

	/**
	 * Opens lead creation with the flag true.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		leads.openLeadsCreate(true);

	}

}
