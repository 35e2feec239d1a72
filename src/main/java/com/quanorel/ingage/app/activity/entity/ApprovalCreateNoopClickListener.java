/*
 * Listener for both buttons of the dialog that ApprovalCreateCallback shows; it only reports the
 * click to the event trace and performs no other action.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ApprovalCreateNoopClickListener implements View.OnClickListener {
	final ApprovalCreateCallback callerCallback;
	
	ApprovalCreateNoopClickListener(ApprovalCreateCallback callerCallback) {
		this.callerCallback = callerCallback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
