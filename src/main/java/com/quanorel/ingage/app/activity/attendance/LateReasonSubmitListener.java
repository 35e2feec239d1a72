package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LateReasonSubmitListener implements View.OnClickListener {
    final AttendanceStartWorkResult activity;

	LateReasonSubmitListener(AttendanceStartWorkResult activity) {
	  this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	  NBSEventTrace.onClickEvent(v);
	    // Saves the current late reason, then submits it. Set through LateReasonInputCallback, it is
	    // at most 100 characters.
	    activity.saveLateReason(activity.lateReason);
	    activity.submitLateReason();
	  }
}
