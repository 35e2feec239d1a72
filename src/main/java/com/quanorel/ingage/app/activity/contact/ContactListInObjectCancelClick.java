/*
 * Closes the selection screen when cancel is tapped, after the tracing agent records the click;
 * this click sets no result for the caller.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListInObjectCancelClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectCancelClick(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
		
	}

}
