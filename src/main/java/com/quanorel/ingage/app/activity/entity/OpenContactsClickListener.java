/*
 * Click handler tied to one ObjectMain: it traces the tapped view through the NBS agent, then
 * calls openContacts() on that activity.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the contacts of the shown object.
 */
class OpenContactsClickListener implements View.OnClickListener {
	final ObjectMain main;

	OpenContactsClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openContacts();
	}
}
