/*
 * Cancel button of the delete-opportunity dialog; it only reports the click to NBSEventTrace and
 * leaves the entity unchanged.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteOpportunityCancelListener implements View.OnClickListener {
	final DeleteClickListener owner;
	DeleteOpportunityCancelListener(DeleteClickListener owner) {
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);// cancel
	}
}
