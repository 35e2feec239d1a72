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
		// Opens contact creation in card-scan mode; the self-input entry passes false.
		activity.openContactCreate(true);
	}

}
