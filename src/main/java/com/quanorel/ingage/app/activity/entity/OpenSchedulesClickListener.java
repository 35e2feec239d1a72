/*
 * Delegates taps on an ObjectMain view to that activity's schedule list; the trace runs first, so
 * the tap is logged even if openSchedules() throws.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens schedules through main.openSchedules() after tracing the tap.
 */
class OpenSchedulesClickListener implements View.OnClickListener {
	final ObjectMain main;
	
	OpenSchedulesClickListener(ObjectMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.openSchedules();
	}
}
