/*
 * Click listener that saves activity.earlyReason as EarlyLeaveReasonInputCallback left it (at most
 * 100 characters), then calls submitReason.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EarlyLeaveReasonSubmitListener implements View.OnClickListener {
	/**
	 * earlyReason is read from this screen at click time, not at construction.
	 */
	final AttendanceEndWorkResult activity;
	EarlyLeaveReasonSubmitListener(AttendanceEndWorkResult activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The current reason is saved before being submitted.
		activity.saveEarlyLeaveReason(activity.earlyReason);
		activity.submitReason();
	}
}
