/*
 * A click handler for the late-reason dialog that only reports the click to the NBSEventTrace
 * tracer. It changes no state on the activity.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LateReasonCancelListener implements View.OnClickListener {
    final AttendanceStartWorkResult activity;

	LateReasonCancelListener(AttendanceStartWorkResult activity) {
	  this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	  NBSEventTrace.onClickEvent(v);
	}
}
