/*
 * Backs out of the early end-work dialog built by WorkEndCheckCallback. It records the click,
 * re-enables the end-work button and dismisses the loading dialog, without starting any location
 * run.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDialogCancelListener implements View.OnClickListener {
	
	final WorkEndCheckCallback owner;
	
	ConfirmDialogCancelListener(WorkEndCheckCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.activity.endWorkButton.setClickable(true);
		owner.activity.dismissLoadingDialog();
	}
}
