/*
 * Goes ahead from the early end-work dialog built by WorkEndCheckCallback. It records the click,
 * then restarts location, stopping it first as the other end-work callbacks do.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDialogConfirmListener implements View.OnClickListener {
	final WorkEndCheckCallback owner;
	
	ConfirmDialogConfirmListener(WorkEndCheckCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.activity.stopLocation();
		owner.activity.startLocation();
	}
}
