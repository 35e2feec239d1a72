/*
 * Resend button of the send-failed dialog: it submits the same list held by SendMessageCallback
 * again through entityShow.submitFastFeed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResendListener implements View.OnClickListener {
	final SendMessageCallback owner;

	ResendListener(SendMessageCallback owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.entityShow.submitFastFeed(owner.list);
	}
}
