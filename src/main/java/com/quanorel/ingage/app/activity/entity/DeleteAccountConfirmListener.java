package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteAccountConfirmListener implements View.OnClickListener {
	final DeleteClickListener owner;

	DeleteAccountConfirmListener(DeleteClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);// confirm
		// Deletes by the entity's id; the other two arguments are null.
		owner.entityShow.releaseOrDelete(owner.entityShow.entityObject.id, null, null);
	}
}
