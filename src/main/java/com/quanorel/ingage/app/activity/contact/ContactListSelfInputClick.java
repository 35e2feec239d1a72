package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListSelfInputClick implements View.OnClickListener {

	ContactList list;

	ContactListSelfInputClick(ContactList list) {
		this.list = list;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Opens contact creation without scanning; the scan-card entry passes true.
		list.startCreateContact(false);
		
	}

}
