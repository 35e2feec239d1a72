package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler for the add-card layout on the contact create screen: it shows the photo options.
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
