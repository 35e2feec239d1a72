package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * "Do not add" on the repeated-scan dialog: the contact is not created and the screen closes.
 */
class CancelClickListener implements View.OnClickListener {
	final ContactCreate create;

	CancelClickListener(ContactCreate create) {
		this.create = create;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		create.finish();
	}
}
