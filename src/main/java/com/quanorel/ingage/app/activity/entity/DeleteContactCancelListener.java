/*
 * Cancel button of the delete-contact dialog; it only reports the click to NBSEventTrace and
 * leaves the contact unchanged.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteContactCancelListener implements View.OnClickListener {
	final DeleteClickListener owner;

	DeleteContactCancelListener(DeleteClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v); // cancel
	}
}
