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
		// Opens contact creation in card-scan mode; the self-input entry passes false.
		list.openContactCreate(true);
		}

}
