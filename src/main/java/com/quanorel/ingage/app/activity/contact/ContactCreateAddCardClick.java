package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler for a clear control on the contact create screen.
 */
class ContactCreateAddCardClick implements View.OnClickListener {

	final ContactCreate create;

	ContactCreateAddCardClick(ContactCreate create) {
		this.create = create;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		create.showPhotoOptions(false);
	}
}
