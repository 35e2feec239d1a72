/*
 * Cancel button of the delete confirmation: it only records the click, sends no request and leaves
 * the contact untouched.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactMainDeleteCancelClick implements View.OnClickListener {

	ContactMainDeleteClick click;

	ContactMainDeleteCancelClick(ContactMainDeleteClick click) {
		this.click = click;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

}
