package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that calls the account list's openContactCreate with false.
 */
class AccountContactListSelfInputClick implements View.OnClickListener {

	AccountContactListSelfInputClick(AccountContactList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		list.openContactCreate(false);
	}

	final AccountContactList list;
}
