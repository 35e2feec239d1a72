package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DisableClickListener implements View.OnClickListener {

	final CreateLeads leads;

	DisableClickListener(CreateLeads l) {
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
