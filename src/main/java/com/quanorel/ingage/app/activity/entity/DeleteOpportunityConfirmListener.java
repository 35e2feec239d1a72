package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteOpportunityConfirmListener implements View.OnClickListener {
	final DeleteClickListener owner;

	DeleteOpportunityConfirmListener(DeleteClickListener owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);// confirm
		// Deletes the entity by id; both other arguments are null.
		owner.entityShow.releaseOrDelete(owner.entityShow.entityObject.id, null, null);
	}
}
