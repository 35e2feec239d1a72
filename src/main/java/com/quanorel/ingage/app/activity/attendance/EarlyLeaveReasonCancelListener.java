/*
 * Click handler that only records the event for tracing; it changes nothing on the
 * AttendanceEndWorkResult it holds.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EarlyLeaveReasonCancelListener implements View.OnClickListener {
	final AttendanceEndWorkResult activity;
	
	EarlyLeaveReasonCancelListener(AttendanceEndWorkResult activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
