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
		// Opens contact creation without scanning; the scan-card entry passes true.
		activity.openContactCreate(false);
	}

}
