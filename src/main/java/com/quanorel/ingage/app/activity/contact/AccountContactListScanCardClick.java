package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountContactListScanCardClick implements View.OnClickListener {

	AccountContactList list;

	AccountContactListScanCardClick(AccountContactList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Checks every item in the account contact list. The value true means select.
		list.openContactCreate(true);
		}

}
