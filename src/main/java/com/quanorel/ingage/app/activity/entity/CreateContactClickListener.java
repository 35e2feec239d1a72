package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens contact creation for the shown object, typed in by hand.
 */
class CreateContactClickListener implements View.OnClickListener {
	final ObjectMain main;

	CreateContactClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openContactCreate(false);
	}
}
