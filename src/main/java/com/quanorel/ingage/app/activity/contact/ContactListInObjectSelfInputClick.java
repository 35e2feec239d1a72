package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListInObjectSelfInputClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectSelfInputClick(ContactListInObject activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Unchecks every item on this screen. The select-all click passes true to the same method.
		activity.openContactCreate(false);
	}

}
