package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListScanCardClick implements View.OnClickListener {

	ContactList list;

	ContactListScanCardClick(ContactList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Checks every item. The clear-all click calls the same method with false.
		list.startCreateContact(true);
		
		}

}
