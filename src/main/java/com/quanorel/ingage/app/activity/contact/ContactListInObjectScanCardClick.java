package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListInObjectScanCardClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectScanCardClick(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Checks every item on this screen. The clear-all click passes false to the same method.
		activity.openContactCreate(true);
	}

}
