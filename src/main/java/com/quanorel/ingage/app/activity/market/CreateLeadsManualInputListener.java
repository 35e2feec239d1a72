/*
 * Click listener for one CreateLeads screen. Each click is first recorded through NBSEventTrace
 * and then calls that screen's openLeadsCreate; CreateLeadsScanCardListener differs only in the
 * flag it passes.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreateLeadsManualInputListener implements View.OnClickListener {

	final CreateLeads leads;

	CreateLeadsManualInputListener(CreateLeads l) {
		leads = l;
	}

	/**
	 * Opens lead creation with the flag false.
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		leads.openLeadsCreate(false);

	}

}
